/*
 * Declares two empty nested interfaces, OnAdLoaded and OnAdFailed, which have no methods.
 */
package nativeads;

public interface NativeAdCallbacks {

  interface OnAdLoaded {

  }

  interface OnAdFailed {

  }

}
