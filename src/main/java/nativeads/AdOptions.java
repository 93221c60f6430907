/*
 * Immutable set of native-ad request options, copied from a Builder whose public fields carry the
 * defaults. Callers set the Builder fields, then pass the builder to the constructor, which copies
 * all five values once. Later changes to the Builder do not reach an AdOptions that already
 * exists.
 */
package nativeads;

import video.VideoConfig;

public final class AdOptions {

  public final boolean requestMultipleImages;

  public final int adChoicesPlacement;

  public final boolean returnUrlsForImageAssets;

  public final int mediaAspectRatio;
  
  public final VideoConfig videoOptions;

  /**
   * The builder for ad options.
   */
  public static final class Builder {

    public VideoConfig videoOptions;

    public boolean requestMultipleImages = false;

    public int adChoicesPlacement = -1;

    public boolean returnUrlsForImageAssets = false;

    public int mediaAspectRatio = 1;

  }

  /**
   * videoOptions is copied by reference, so the builder and this object point at the same
   * VideoConfig.
   */
  public AdOptions(Builder builder, SessionSupplier sessionSupplier) {
    this.requestMultipleImages = builder.requestMultipleImages;
    this.adChoicesPlacement = builder.adChoicesPlacement;
    this.returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
    this.mediaAspectRatio = builder.mediaAspectRatio;
    this.videoOptions = builder.videoOptions;
  }

}
