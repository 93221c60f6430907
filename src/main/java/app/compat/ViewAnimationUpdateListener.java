package app.compat;

/**
 * A client of ViewAnimatorWrapper.updateListener, around whose view the wrapper redraws on every
 * animation frame.
 */
public interface ViewAnimationUpdateListener {
}
