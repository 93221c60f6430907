// Stand-in for the ad SDK's logger: writes to android.util.Log under the tag "Ads".
package common;

import android.util.Log;

public final class Logger {
    public static final String TAG = "Ads";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void severe(String message) {
        Log.e(TAG, message);
    }
}
