package app.compat;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.englishvocabulary.offlinehindi.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Dispatches key events that no view consumed. The reflection lookups run once per process and are
 * cached in the static fields below.
 */
public class KeyEventHelper {
    /**
     * Set after the first lookup attempt, even when it fails, so a missing method is not searched
     * for again; the method then stays null.
     */
    public static boolean menuKeyLookupDone;
    public static Method onMenuKeyEventMethod;
    /**
     * Same pattern for the dialog listener field: tried once, left null if not found.
     */
    public static boolean dialogListenerLookupDone;
    public static Field dialogKeyListenerField;

    public KeyEventHelper() {
    }

    // Before API 28 the views waiting for unhandled key events are tracked through a view tag.
    public static boolean handleUnhandledKeyEvent(View view, KeyEvent event) {
        boolean handled;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ViewKeyUtils.UnhandledKeyTag tag = (ViewKeyUtils.UnhandledKeyTag) view.getTag(R.id.tag_unhandled_key_event_manager);
            if(tag == null) {
                tag = new ViewKeyUtils.UnhandledKeyTag();
                view.setTag(R.id.tag_unhandled_key_event_manager, tag);
            }

            // The same event object may come through more than once; only its first pass does the
            // lookup, and later passes return false.
            if(tag.lastEvent == null || tag.lastEvent.get() != event) {
                tag.lastEvent = new WeakReference<KeyEvent>(event);
                if(tag.pendingViews == null) {
                    tag.pendingViews = new SparseArray<WeakReference<View>>();
                }

                SparseArray<WeakReference<View>> pendingViews = tag.pendingViews;
                WeakReference<View> reference = null;
                boolean found = false;
                // On key-up the pending entry for that key code is taken out, so the
                // next press starts fresh; other actions leave it in place.
                if(event.getAction() == KeyEvent.ACTION_UP) {
                    int index = pendingViews.indexOfKey(event.getKeyCode());
                    if(index >= 0) {
                        reference = pendingViews.valueAt(index);
                        pendingViews.removeAt(index);
                    }
                }

                if(reference == null) {
                    reference = pendingViews.get(event.getKeyCode());
                }

                if(reference != null) {
                    View target = reference.get();
                    if(target != null && ViewKeyUtils.ViewTracker.isTracked(target)) {
                        tag.dispatch(target, event);
                    }

                    // Counts as handled once an entry exists, even if its view was collected or is
                    // no longer tracked.
                    found = true;
                }

                handled = found;
            }
            else {
                handled = false;
            }
        }
        else {
            handled = false;
        }

        return handled;
    }

    /**
     * Returns false when there is no listener. From API 28 the listener is called directly. Below
     * that, the Activity or Dialog dispatch chain is replayed, and the first step that handles the
     * event ends it with true.
     */
    public static boolean dispatchKeyEventCompat(UnhandledKeyListener unhandledKeyListener, View view, Window.Callback win, KeyEvent event) {
        if(unhandledKeyListener == null) {
            return false;
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return unhandledKeyListener.onUnhandledKeyEvent(event);
        }
        else if(win instanceof Activity) {
            Activity activity = (Activity)win;
            // Order matters: menu key to the action bar, then the window's views, then views
            // waiting for unhandled keys, then the activity's own callbacks.
            activity.onUserInteraction();
            Window window = activity.getWindow();
            if(window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                ActionBar actionBar = activity.getActionBar();
                if(event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    // The framework action bar's menu key handler is looked up once by reflection.
                    if(!KeyEventHelper.menuKeyLookupDone) {
                        try {
                            KeyEventHelper.onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        }
                        catch(NoSuchMethodException ignored) {
                        }

                        KeyEventHelper.menuKeyLookupDone = true;
                    }

                    boolean menuHandled = false;
                    Method method = KeyEventHelper.onMenuKeyEventMethod;
                    if(method != null) {
                        try {
                            // A failed invoke leaves menuHandled false, so the event still goes on
                            // to the window.
                            menuHandled = ((Boolean)method.invoke(actionBar, event)).booleanValue();
                        }
                        catch(IllegalAccessException ignored) {
                        }
                        catch(InvocationTargetException ignored) {
                        }
                    }

                    if(menuHandled) {
                        return true;
                    }
                }
            }

            if(window.superDispatchKeyEvent(event)) {
                return true;
            }

            View decorView = window.getDecorView();
            if(ViewKeyUtils.dispatchUnhandledKey(decorView, event)) {
                return true;
            }

            return event.dispatch(activity, (decorView != null ? decorView.getKeyDispatcherState() : null), activity);
        }
        else if(win instanceof Dialog) {
            Dialog dialog = (Dialog)win;
            if(!KeyEventHelper.dialogListenerLookupDone) {
                try {
                    // The dialog's key listener is read from a private field so it can see the
                    // event before the window does.
                    KeyEventHelper.dialogKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                    KeyEventHelper.dialogKeyListenerField.setAccessible(true);
                }
                catch(NoSuchFieldException ignored) {
                }

                KeyEventHelper.dialogListenerLookupDone = true;
            }

            DialogInterface.OnKeyListener listener = null;
            Field field = KeyEventHelper.dialogKeyListenerField;
            if(field != null) {
                try {
                    listener = (DialogInterface.OnKeyListener)field.get(dialog);
                }
                catch(IllegalAccessException ignored) {
                    listener = null;
                }
            }

            // If the listener consumes the key, or the window handles it, dispatch ends with true.
            if(listener == null || !listener.onKey(dialog, event.getKeyCode(), event)) {
                Window window = dialog.getWindow();
                if(!window.superDispatchKeyEvent(event)) {
                    View decorView = window.getDecorView();
                    if(ViewKeyUtils.dispatchUnhandledKey(decorView, event)) {
                        return true;
                    }

                    return event.dispatch(dialog, (decorView != null ? decorView.getKeyDispatcherState() : null), dialog);
                }
            }

            return true;
        }

        // Any other callback: the view's unhandled-key dispatch first, then the listener. A null
        // view goes straight to the listener.
        if(view != null && ViewKeyUtils.dispatchUnhandledKey(view, event) || unhandledKeyListener.onUnhandledKeyEvent(event)) {
            return true;
        }
        else {
            return false;
        }
    }

    public interface UnhandledKeyListener {
        boolean onUnhandledKeyEvent(KeyEvent event);
    }
}
