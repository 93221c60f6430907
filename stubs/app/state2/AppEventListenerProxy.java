// Stand-in for the ad SDK's proxy to an app event listener in another process.
package app.state2;

import android.os.IBinder;

public class AppEventListenerProxy implements AppEventListener {
    public final IBinder remote;

    public AppEventListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
