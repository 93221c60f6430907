/*
 * Abstract holder of two empty nested interfaces; MediaView passes MediaContent values on to its
 * delegate.
 */
package nativeads;

public abstract class NativeAdMedia {

  public interface MediaContent {

  }

  public interface MediaContentCallback {

  }

}
