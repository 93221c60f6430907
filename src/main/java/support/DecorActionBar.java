/*
 * Keeps the view that an action bar's show and hide animations move. It wraps that bar in a
 * listener object, so the bar can be handed to anything that takes a ViewAnimationUpdateListener.
 */
package support;

import android.view.View;

import app.compat.ViewAnimationUpdateListener;

/**
 * The parts of appcompat's window action bar that its show and hide animations use, which the
 * library keeps private: the container view, and the update listener that redraws its parent on
 * every frame.
 */
public class DecorActionBar {
    public final View containerView;

    public DecorActionBar(View containerView) {
        this.containerView = containerView;
    }

    /**
     * The bar is its only state, so any listener behaviour must come from
     * ViewAnimationUpdateListener itself.
     */
    public static class AnimatedViewOwner implements ViewAnimationUpdateListener {
        public final DecorActionBar actionBar;

        public AnimatedViewOwner(DecorActionBar actionBar) {
            this.actionBar = actionBar;
        }
    }
}
