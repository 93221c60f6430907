package app.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import support.DecorActionBar;

import java.lang.ref.WeakReference;

/**
 * Fluent wrapper over View.animate(). The view is held weakly: once it is collected, every call
 * does nothing and still returns this.
 */
public final class ViewAnimatorWrapper {
    public WeakReference<View> viewRef;

    public ViewAnimatorWrapper(View view) {
        super();
        this.viewRef = new WeakReference<View>(view);
    }

    public ViewAnimatorWrapper alpha(float value) {
        View view = this.viewRef.get();
        if(view != null) {
            view.animate().alpha(value);
        }

        return this;
    }

    public void cancel() {
        View view = this.viewRef.get();
        if(view != null) {
            view.animate().cancel();
        }
    }

    public ViewAnimatorWrapper duration(long duration) {
        View view = this.viewRef.get();
        if(view != null) {
            view.animate().setDuration(duration);
        }

        return this;
    }

    public ViewAnimatorWrapper listener(ViewAnimationListener animClient) {
        View view = this.viewRef.get();
        if(view != null) {
            this.applyAnimationListener(view, animClient);
        }

        return this;
    }

    /**
     * Callbacks report the wrapped view rather than the Animator. A null client clears any
     * listener set earlier.
     */
    public final void applyAnimationListener(View view, ViewAnimationListener animClient) {
        if(animClient != null) {
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    animClient.onAnimationCancel(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animClient.onAnimationEnd(view);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    animClient.onAnimationStart(view);
                }
            });
        }
        else {
            view.animate().setListener(null);
        }
    }

    public ViewAnimatorWrapper updateListener(ViewAnimationUpdateListener updateClient) {
        View view = this.viewRef.get();
        if(view != null) {
            // A null client sets a null update listener, which removes any earlier one. A non-null
            // client must be a DecorActionBar.AnimatedViewOwner, or the cast fails on the first
            // frame.
            ValueAnimator.AnimatorUpdateListener animatorUpdateListener = null;
            if(updateClient != null) {
                // Redraws the parent of the action bar's container on every animation frame.
                animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ((View)((DecorActionBar.AnimatedViewOwner)updateClient).actionBar.containerView.getParent()).invalidate();
                    }
                };
            }

            view.animate().setUpdateListener(animatorUpdateListener);
        }

        return this;
    }

    public ViewAnimatorWrapper translationY(float translation) {
        View view = this.viewRef.get();
        if(view != null) {
            view.animate().translationY(translation);
        }

        return this;
    }
}
