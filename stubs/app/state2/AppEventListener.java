// Stand-in for the ad SDK's app event listener binder interface.
package app.state2;

import android.os.IInterface;

public interface AppEventListener extends IInterface {
}
