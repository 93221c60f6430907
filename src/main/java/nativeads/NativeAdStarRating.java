package nativeads;

/**
 * {@link NativeAd} that also includes a star rating.
 */
@Deprecated
public abstract class NativeAdStarRating extends NativeAd {

  /**
   * Returns the star rating.
   */
  public abstract Double getStarRating();

  /**
   * This interface is empty and declares no methods.
   */
  public interface Callback {

  }

}
