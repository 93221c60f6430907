/*
 * Tests the library-style helpers the way their callers would use them. Covered are the
 * constraint-layout visibility helper, the key-event compatibility helper, the view animator
 * wrapper, the flag pair, the saved-state parcel, the theme-overlay wrapper, the accessibility
 * clickable span and the dropdown end-icon listeners. Some tests lower Build.VERSION.SDK_INT to 27
 * through reflection to reach older code paths. restoreSdk puts the real value back after every
 * test, so the order of tests does not matter.
 */
package com.englishvocabulary.offlinehindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import app.accessibility.AccessibilityClickableSpan;
import app.accessibility.DropdownEndIconListener;
import app.accessibility.DropdownTouchListener;
import app.compat.FlagPair;
import app.compat.KeyEventHelper;
import app.compat.ViewAnimationListener;
import app.compat.ViewAnimatorWrapper;
import app.state.ExtendableSavedState;
import app.theme.ThemeOverlays;
import app.view.VisibilityHelperView;
import support.DecorActionBar;

/**
 * The library-like parts, called as their callers would.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * Read once when the class loads, before any test changes it, so restoreSdk always restores
     * the runner's real SDK.
     */
    static final int SDK = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", SDK);
    }

    static Context themed() {
        // Material widgets such as TextInputLayout need a themed context, and a bare application
        // context lacks the app theme.
        return new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    /**
     * A concrete public subclass, so the test can construct the helper from an attribute set as
     * layout inflation would.
     */
    public static class Helper extends VisibilityHelperView {
        public Helper(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }
    }

    static ConstraintLayout layoutWithAWord() {
        // The layout is attached to a started activity's window, and the child gets a generated id
        // so the helper has something to reference.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConstraintLayout layout = new ConstraintLayout(activity);
        activity.setContentView(layout);
        View word = new View(activity);
        word.setId(View.generateViewId());
        layout.addView(word);
        return layout;
    }

    @Test
    public void aHelperPassesItsVisibilityAndElevationToItsViews() {
        ConstraintLayout layout = layoutWithAWord();
        View word = layout.getChildAt(0);
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.visibility, "invisible")
                .addAttribute(android.R.attr.elevation, "4px")
                .build();
        Helper helper = new Helper(layout.getContext(), attributes);
        helper.setReferencedIds(new int[]{word.getId()});
        layout.addView(helper);
        // The helper applies its own visibility and elevation to the referenced view as soon as it
        // joins the layout: "4px" becomes a translationZ of 4.
        assertEquals(View.INVISIBLE, word.getVisibility());
        assertEquals(4f, word.getTranslationZ(), 0f);

        // Later visibility changes on the helper keep being passed to the referenced view.
        helper.setVisibility(View.VISIBLE);
        assertEquals(View.VISIBLE, word.getVisibility());
    }

    @Test
    public void aHelperWithoutTheAttributesLeavesItsViewsAlone() {
        ConstraintLayout layout = layoutWithAWord();
        View word = layout.getChildAt(0);
        Helper helper = new Helper(layout.getContext(), Robolectric.buildAttributeSet().build());
        helper.setReferencedIds(new int[]{word.getId()});
        // Even a GONE helper does not hide the view when no visibility attribute was given.
        helper.setVisibility(View.GONE);
        layout.addView(helper);
        assertEquals(View.VISIBLE, word.getVisibility());
    }

    static KeyEvent key(int action) {
        return new KeyEvent(action, KeyEvent.KEYCODE_A);
    }

    /**
     * Implements both listener interfaces, so one object can be registered on a view or handed to
     * KeyEventHelper. It records each event's action (0 for down, 1 for up) and returns the
     * consume value set in the constructor.
     */
    static class Recorder implements ViewCompat.OnUnhandledKeyEventListenerCompat, KeyEventHelper.UnhandledKeyListener {
        final ArrayList<Integer> actions = new ArrayList<Integer>();
        final boolean consume;

        Recorder(boolean consume) {
            this.consume = consume;
        }

        @Override
        public boolean onUnhandledKeyEvent(View view, KeyEvent event) {
            return onUnhandledKeyEvent(event);
        }

        @Override
        public boolean onUnhandledKeyEvent(KeyEvent event) {
            actions.add(event.getAction());
            return consume;
        }
    }

    @Test
    public void fromApi28AnUnhandledKeyGoesStraightToTheListener() {
        Recorder listener = new Recorder(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // At the runner's own SDK, a null listener cannot handle the key, so false is returned.
        assertFalse(KeyEventHelper.dispatchKeyEventCompat(null, null, activity, key(KeyEvent.ACTION_DOWN)));
        assertTrue(KeyEventHelper.dispatchKeyEventCompat(listener, null, activity, key(KeyEvent.ACTION_DOWN)));
        assertEquals(1, listener.actions.size());
        // On this SDK no press was tracked, so handling an unhandled release reports false.
        assertFalse(KeyEventHelper.handleUnhandledKeyEvent(activity.getWindow().getDecorView(), key(KeyEvent.ACTION_UP)));
    }

    @Test
    public void beforeApi28TheViewThatTookAKeyPressGetsItsRelease() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);
        View word = new View(activity);
        content.addView(word);
        // SDK_INT is lowered only after the views exist, so just the KeyEventHelper calls take the
        // pre-28 path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        Recorder viewListener = new Recorder(true);
        ViewCompat.addOnUnhandledKeyEventListener(word, viewListener);
        View decor = activity.getWindow().getDecorView();

        // The outer listener declines the press (false), so it falls to the word view's listener,
        // which consumes it. The overall result is true.
        assertTrue(KeyEventHelper.dispatchKeyEventCompat(new Recorder(false), decor, activity, key(KeyEvent.ACTION_DOWN)));
        KeyEvent up = key(KeyEvent.ACTION_UP);
        assertTrue(KeyEventHelper.handleUnhandledKeyEvent(decor, up));
        // The release goes to the view that took the press, so that view records 0 then 1.
        assertEquals("[0, 1]", viewListener.actions.toString());
        // A second release of the same event, or a new one, finds no tracked press and returns
        // false. The view records nothing more.
        assertFalse(KeyEventHelper.handleUnhandledKeyEvent(decor, up));
        assertFalse(KeyEventHelper.handleUnhandledKeyEvent(decor, key(KeyEvent.ACTION_UP)));
        assertEquals(2, viewListener.actions.size());
    }

    @Test
    public void beforeApi28ADialogsKeyListenerAndOtherCallbacksComeFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        Dialog dialog = new Dialog(activity);
        dialog.setOnKeyListener((d, code, event) -> true);
        Recorder listener = new Recorder(false);
        // The dialog's key listener consumes the press first, so the outer listener is never
        // called.
        assertTrue(KeyEventHelper.dispatchKeyEventCompat(listener, null, dialog, key(KeyEvent.ACTION_DOWN)));
        assertTrue(listener.actions.isEmpty());

        View alone = new View(activity);
        // With no dialog or activity callback, the listener sees the press, and its false becomes
        // the result.
        assertFalse(KeyEventHelper.dispatchKeyEventCompat(listener, alone, null, key(KeyEvent.ACTION_DOWN)));
        assertEquals(1, listener.actions.size());
    }

    @Test
    public void theAnimatorWrapperDrivesALiveViewAndReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        View bar = new View(activity);
        container.addView(bar);
        ArrayList<String> events = new ArrayList<String>();
        boolean[] cancelOnStart = {false};
        ViewAnimationListener listener = new ViewAnimationListener() {
            @Override
            public void onAnimationStart(View view) {
                events.add("start " + (view == bar));
                if (cancelOnStart[0]) {
                    new ViewAnimatorWrapper(view).cancel();
                }
            }

            @Override
            public void onAnimationEnd(View view) {
                events.add("end " + (view == bar));
            }

            @Override
            public void onAnimationCancel(View view) {
                events.add("cancel " + (view == bar));
            }
        };
        // The update listener wraps a DecorActionBar around the same bar, so frame updates can be
        // checked through the container's invalidation.
        new ViewAnimatorWrapper(bar).alpha(0.5f).translationY(20f).duration(100).listener(listener)
                .updateListener(new DecorActionBar.AnimatedViewOwner(new DecorActionBar(bar)));
        assertEquals(100, bar.animate().getDuration());
        // The invalidation flag is cleared just before the frames run, so the later check reflects
        // this animation only.
        shadowOf(container).clearWasInvalidated();
        // 500 ms is well past the 100 ms duration, so the animation has ended at its targets:
        // alpha 0.5 and translationY 20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0.5f, bar.getAlpha(), 0f);
        assertEquals(20f, bar.getTranslationY(), 0f);
        assertEquals("[start true, end true]", events.toString());
        assertTrue(shadowOf(container).wasInvalidated());

        cancelOnStart[0] = true;
        // The listener now cancels from inside its start callback, so this second animation must
        // report a cancel.
        new ViewAnimatorWrapper(bar).alpha(1f).listener(listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(events.contains("cancel true"));
    }

    @Test
    public void aCollectedViewMakesEveryCallANoOp() {
        ViewAnimatorWrapper wrapper = new ViewAnimatorWrapper(new View(RuntimeEnvironment.getApplication()));
        // Clearing the reference stands for the view having been collected. Every chained call
        // must still return the wrapper, and cancel must not throw.
        wrapper.viewRef.clear();
        assertSame(wrapper, wrapper.alpha(0f).translationY(1f).duration(5).listener(null).updateListener(null));
        wrapper.cancel();
    }

    @Test
    public void flagPairCombinesAndClearsByMask() {
        FlagPair flags = new FlagPair();
        flags.primaryFlags = 0b0011;
        flags.secondaryFlags = 0b0100;
        // combinedFlags ORs the two sets: 0b0011 | 0b0100 = 0b0111.
        assertEquals(0b0111, flags.combinedFlags());
        // Argument 1 clears the secondary flags, leaving 0b0011. Argument 2 clears the primary
        // flags, leaving the new secondary 0b1000.
        flags.clearFlags(1);
        assertEquals(0b0011, flags.combinedFlags());
        flags.secondaryFlags = 0b1000;
        flags.clearFlags(2);
        assertEquals(0b1000, flags.combinedFlags());
    }

    @Test
    public void namedBundlesSurviveTheParcelPairedByIndex() {
        Bundle first = new Bundle();
        first.putString("word", "Brave");
        Bundle second = new Bundle();
        second.putInt("page", 3);
        Parcel parcel = Parcel.obtain();
        // The parcel is written in the order CREATOR reads it: a null superstate, the entry count
        // (2), the names, then the bundles. Names and bundles are paired by index.
        parcel.writeParcelable(null, 0);
        parcel.writeInt(2);
        parcel.writeStringArray(new String[]{"details", "list"});
        parcel.writeTypedArray(new Bundle[]{first, second}, 0);
        parcel.setDataPosition(0);
        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        Parcel again = Parcel.obtain();
        // Writing and reading back shows that writeToParcel produces the layout CREATOR expects.
        state.writeToParcel(again, 0);
        again.setDataPosition(0);
        ExtendableSavedState restored = ExtendableSavedState.CREATOR.createFromParcel(again);
        again.recycle();
        assertEquals(2, restored.states.size());
        assertEquals("Brave", restored.states.get("details").getString("word"));
        assertEquals(3, restored.states.get("list").getInt("page"));
        assertTrue(restored.toString().startsWith("ExtendableSavedState{"));
    }

    @Test
    public void aThemeOverlayWrapsTheContextOnce() {
        Context context = themed();
        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark")
                .build();
        // The two trailing zeros are passed as-is; the test varies only the context and the
        // attribute set.
        Context wrapped = ThemeOverlays.wrapWithThemeOverlay(context, overlay, 0, 0);
        assertNotSame(context, wrapped);
        assertEquals(com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dark, ((ContextThemeWrapper) wrapped).getThemeResId());
        // Wrapping an already wrapped context with the same overlay returns it unchanged, so
        // repeated calls do not nest wrappers.
        assertSame(wrapped, ThemeOverlays.wrapWithThemeOverlay(wrapped, overlay, 0, 0));
        // With no overlay attribute, the original context comes back.
        assertSame(context, ThemeOverlays.wrapWithThemeOverlay(context, Robolectric.buildAttributeSet().build(), 0, 0));
    }

    @Test
    public void aClickableSpanPerformsItsActionWithItsId() {
        View view = new View(RuntimeEnvironment.getApplication());
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain(view);
        // Clicking the span performs the given action on the wrapped node. The span's id, 7,
        // travels in the action's argument bundle.
        new AccessibilityClickableSpan(7, AccessibilityNodeInfoCompat.wrap(node), AccessibilityNodeInfo.ACTION_CLICK).onClick(view);
        android.util.Pair<Integer, Bundle> performed = shadowOf(node).getPerformedActionsWithArgs().get(0);
        assertEquals(AccessibilityNodeInfo.ACTION_CLICK, (int) performed.first);
        assertEquals(7, performed.second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }

    static DropdownEndIconListener dropdown(boolean typable) {
        Context context = themed();
        TextInputLayout field = new TextInputLayout(context);
        AutoCompleteTextView text = new AutoCompleteTextView(context);
        if (!typable) {
            // A null key listener makes the field impossible to type in, which is the case where
            // touch exploration changes the end icon.
            text.setKeyListener(null);
        }
        field.addView(text);
        return new DropdownEndIconListener(field, new CheckableImageButton(context));
    }

    @Test
    public void touchExplorationHidesTheEndIconOfAFieldThatCannotBeTyped() {
        DropdownEndIconListener icon = dropdown(false);
        // Touch exploration is reported through a DropdownTouchListener wrapping the icon
        // listener, as its caller would.
        new DropdownTouchListener(icon).onTouchExplorationStateChanged(true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, icon.endIconView.getImportantForAccessibility());
        // Turning exploration off makes the icon important again. The icon listener is also called
        // directly here.
        icon.onTouchExplorationStateChanged(false);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, icon.endIconView.getImportantForAccessibility());

        DropdownEndIconListener typable = dropdown(true);
        new DropdownTouchListener(typable).onTouchExplorationStateChanged(true);
        // A field that can be typed in keeps its end icon at the default AUTO setting.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, typable.endIconView.getImportantForAccessibility());
    }

    @Test
    public void dropdownListenersAreEqualWhenTheyWrapTheSameListener() {
        DropdownEndIconListener icon = dropdown(false);
        // Equality and hash code follow the wrapped listener, so two wrappers of the same icon
        // listener count as one listener.
        assertEquals(new DropdownTouchListener(icon), new DropdownTouchListener(icon));
        assertEquals(new DropdownTouchListener(icon).hashCode(), new DropdownTouchListener(icon).hashCode());
        assertNotEquals(new DropdownTouchListener(icon), new DropdownTouchListener(dropdown(false)));
    }
}
