/*
 * Three callbacks, one per animation event; implementers receive the view being animated rather
 * than the animator.
 */
package app.compat;

import android.view.View;

/**
 * Animation callbacks that report the animated view.
 */
public interface ViewAnimationListener {
    void onAnimationStart(View view);

    void onAnimationEnd(View view);

    void onAnimationCancel(View view);
}
