package nativeads;

import android.view.View;

import common.Logger;

import java.util.WeakHashMap;

import wrapper.WrappedObject;

public final class NativeAdViewHolder {

  /**
   * Weak keys let an entry disappear once its view is garbage collected.
   */
  public static WeakHashMap<View, NativeAdViewHolder> viewHolders = new WeakHashMap<>();

  /**
   * Both setters only log a warning and attach nothing.
   */
  public final void setNativeAd(NativeAd nativeAd) {
    WrappedObject view2 = (WrappedObject) nativeAd.getWrapper();
    Logger.warn("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
  }

  public final void setWrappedNativeAd(WrappedObject view2) {
    Logger.warn("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
  }

}
