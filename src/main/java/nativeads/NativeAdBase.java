/*
 * Deprecated abstract NativeAd subtype that declares only an empty Callback interface.
 */
package nativeads;

@Deprecated
public abstract class NativeAdBase extends NativeAd {

  public interface Callback {

  }

}
