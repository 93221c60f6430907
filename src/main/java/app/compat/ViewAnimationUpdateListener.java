package app.compat;

/**
 * A client that ViewAnimatorWrapper calls back on every animation frame.
 */
public interface ViewAnimationUpdateListener {
}
