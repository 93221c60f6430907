// Stand-in for the ad SDK's native ad, of which the nativeads classes use only the wrapper.
package nativeads;

import com.google.android.gms.dynamic.ObjectWrapper;

public abstract class NativeAd {
    /**
     * The ad wrapped for passing across a binder.
     */
    public Object getWrapper() {
        return ObjectWrapper.wrap(this);
    }
}
