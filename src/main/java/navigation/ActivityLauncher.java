/*
 * Starts activities with plain Intents, or with a list and position as extras. It can also finish
 * the calling activity. A single shared instance is created on first request.
 */
package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import app.items.ContentItem;

/**
 * Opens the app's screens. With finishCaller true the calling activity finishes, as the splash
 * screen does when it hands over to the main screen.
 */
public class ActivityLauncher {
    public static ActivityLauncher instance;

    public static ActivityLauncher getInstance() {
        // Created lazily on the first call, and the same instance is returned from then on.
        if (instance == null) {
            instance = new ActivityLauncher();
        }
        return instance;
    }

    public void open(Context context, Class<?> target, boolean finishCaller) {
        start(context, new Intent(context, target), finishCaller);
    }

    /**
     * Hands the whole list and the position to open under "items" and "position".
     */
    public void openAtPosition(Context context, Class<?> target, ArrayList<? extends ContentItem> items, int position, boolean finishCaller) {
        Intent intent = new Intent(context, target);
        // Stored as a Serializable extra, so every element must be serializable too.
        intent.putExtra("items", items);
        // DetailsActivity reads this value and uses 0 when it is missing.
        intent.putExtra("position", position);
        start(context, intent, finishCaller);
    }

    public void start(Context context, Intent intent, boolean finishCaller) {
        context.startActivity(intent);
        if (finishCaller) {
            ((Activity) context).finish();
        }
    }
}
