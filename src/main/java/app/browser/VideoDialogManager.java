/*
 * Shows full-screen video in a black AlertDialog built from layout_video_view and exposes its
 * FrameLayout so chrome clients can add the WebView's custom view. One static instance is shared.
 * show always dismisses the old dialog and builds a new one, so videoContainer always points at
 * the newest layout.
 */
package app.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.englishvocabulary.offlinehindi.R;

public class VideoDialogManager {
    /**
     * This field is set by the BrowserController and BrowserState constructors, never inside this
     * class.
     */
    public static VideoDialogManager instance;
    public AlertDialog dialog;
    public FrameLayout videoContainer;

    public void dismiss() {
        // Does nothing when no dialog has been built yet or the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show(Activity activity) {
        // Destroy previous dialog if any.
        dismiss();

        // Create new builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);

        // Set layout to builder.
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // The view is inflated with a null parent because the dialog supplies the window, so
        // layout params on the root tag are not applied.
        @SuppressLint("InflateParams")
        View view = layoutInflater.inflate(R.layout.layout_video_view, null);
        builder.setView(view);

        // Set dialog cancelable.
        builder.setCancelable(true);

        // Assign views.
        videoContainer = view.findViewById(R.id.videoView);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);

        // Create dialog.
        dialog = builder.create();
        dialog.show();
        // The size is set after show by copying the current window attributes first, so only width
        // and height change, to fill the screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View decorView = window.getDecorView();
        decorView.setBackgroundResource(android.R.color.black);
        // Sticky immersive mode with hidden navigation keeps the system bars off the video; a
        // swipe brings them back only for a short time.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }
}
