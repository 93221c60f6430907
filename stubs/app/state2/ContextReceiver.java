// Stand-in for the ad SDK's receiver of the app's Context.
package app.state2;

import android.content.Context;

public interface ContextReceiver {
    void attachContext(Context context);

    void refreshContext(Context context);
}
