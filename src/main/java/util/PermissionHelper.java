/*
 * Checks that a set of runtime permissions is granted and asks the user for all of them when any
 * is missing. The caller's request code routes the answer back.
 */
package util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks the storage permissions that downloads and the file chooser need.
 */
public class PermissionHelper {
    /**
     * Storage read and write, checked together by callers such as the download and file-chooser
     * paths.
     */
    public static final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * True when every permission is granted; otherwise asks for them under requestCode and
     * returns false.
     */
    public static boolean checkOrRequest(Activity activity, String[] permissions, int requestCode) {
        // An empty array never enters the loop and returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The whole array is requested, not only the missing one, so the dialog covers
                // every permission the feature needs.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
