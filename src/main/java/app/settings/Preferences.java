/*
 * Reads and writes the text size under the key "text_size" in the private "settings" preferences
 * file. A missing value falls back to a string resource.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.englishvocabulary.offlinehindi.R;

/**
 * The stored settings: the text size that the drawer sets and DetailsPagerAdapter reads.
 */
public class Preferences {
    public final Context context;
    public final SharedPreferences prefs;

    public Preferences(Context context) {
        // Keeps the application context, so a Preferences held beyond an activity's life does not
        // hold that activity.
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper: the platform keeps one SharedPreferences per name, so every instance reads
     * and writes the same settings.
     */
    public static Preferences getInstance(Context context) {
        return new Preferences(context);
    }

    public String getTextSize() {
        // Returns the default_text resource when no size has been saved yet.
        return prefs.getString("text_size", context.getString(R.string.default_text));
    }

    public void setTextSize(String textSize) {
        // apply writes to disk in the background, but the next getTextSize already sees the new
        // value.
        prefs.edit().putString("text_size", textSize).apply();
    }
}
