/*
 * Builds the intent a page's file input opens: a system chooser over apps that can return a file.
 */
package util;

import android.app.Activity;
import android.content.Intent;

public class FileChooserIntents {
    /**
     * A chooser over the apps that can open any file for the page's file input.
     */
    public static Intent create(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // A null title leaves the chooser with the system's default heading.
        return Intent.createChooser(intent, null);
    }
}
