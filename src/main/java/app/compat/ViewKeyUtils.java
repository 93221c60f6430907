/*
 * Walks a view tree to deliver a key event that no view handled to listeners kept in view tags.
 * dispatchUnhandledKey finds or creates the root's UnhandledKeyTag, which searches the tree depth
 * first; the search ends at the first view with a listener that returns true. A view that consumes
 * a key press is recorded in the tag by key code through a weak reference.
 */
package app.compat;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.englishvocabulary.offlinehindi.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Unhandled key events before API 28: the listeners that ViewCompat.addOnUnhandledKeyEventListener
 * keeps on a view get the keys that no view consumed, and the view that took a key press also
 * gets its release.
 */
public class ViewKeyUtils {
    /**
     * Offers the event to the views under root, the last child first, then to root. A view that
     * takes a key press is kept in root's tag to get the release too.
     */
    public static boolean dispatchUnhandledKey(View root, KeyEvent event) {
        // One tag per root, created on first use and stored under a resource id so later events
        // reuse it.
        UnhandledKeyTag tag = (UnhandledKeyTag) root.getTag(R.id.tag_unhandled_key_event_manager);
        if (tag == null) {
            tag = new UnhandledKeyTag();
            root.setTag(R.id.tag_unhandled_key_event_manager, tag);
        }
        View consumer = tag.dispatchInOrder(root, event);
        // Only presses are recorded; a consumed release or repeat leaves pendingViews unchanged.
        if (consumer != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (tag.pendingViews == null) {
                tag.pendingViews = new SparseArray<WeakReference<View>>();
            }
            // One entry per key code, so a second press of the same key replaces the first; the
            // weak reference does not keep a removed view alive.
            tag.pendingViews.put(event.getKeyCode(), new WeakReference<View>(consumer));
        }
        return consumer != null;
    }

    public static class UnhandledKeyTag {
        public WeakReference<KeyEvent> lastEvent;
        public SparseArray<WeakReference<View>> pendingViews;

        public View dispatchInOrder(View view, KeyEvent event) {
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                // Children are tried from the last index down, so the child drawn on top goes
                // first; with three children, index 2 is offered the event before 1 and 0.
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    View consumer = dispatchInOrder(group.getChildAt(i), event);
                    if (consumer != null) {
                        return consumer;
                    }
                }
            }
            // A group is offered the event only after every child below it has declined.
            return dispatch(view, event) ? view : null;
        }

        /**
         * Hands the event to the view's listeners, the last added first, until one consumes it.
         */
        @SuppressWarnings("unchecked")
        public boolean dispatch(View view, KeyEvent event) {
            // The listener list is read from a view tag, so a view with no listeners added has
            // null here and declines the event.
            ArrayList<ViewCompat.OnUnhandledKeyEventListenerCompat> listeners = (ArrayList<ViewCompat.OnUnhandledKeyEventListenerCompat>) view.getTag(R.id.tag_unhandled_key_listeners);
            if (listeners != null) {
                for (int i = listeners.size() - 1; i >= 0; i--) {
                    if (listeners.get(i).onUnhandledKeyEvent(view, event)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public static class ViewTracker {
        /**
         * Here tracking means only that the view is attached to a window.
         */
        public static boolean isTracked(View view) {
            return ViewCompat.isAttachedToWindow(view);
        }
    }
}
