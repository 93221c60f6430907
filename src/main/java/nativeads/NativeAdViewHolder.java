/*
 * Holds a static weak map from views to holders, and two setters that take a native ad or its
 * wrapper but only log a warning and return.
 */
package nativeads;

import android.view.View;

import common.Logger;

import java.util.WeakHashMap;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class NativeAdViewHolder {

  /**
   * Weak keys let a view be garbage-collected while it is still in the map.
   */
  public static WeakHashMap<View, NativeAdViewHolder> viewHolders = new WeakHashMap<>();

  public final void setNativeAd(NativeAd nativeAd) {
    // The cast runs before the warning, so a wrapper of another type throws ClassCastException.
    IObjectWrapper wrapper = (IObjectWrapper) nativeAd.getWrapper();
    Logger.warn("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
  }

  public final void setWrappedNativeAd(IObjectWrapper wrapper) {
    Logger.warn("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
  }

}
