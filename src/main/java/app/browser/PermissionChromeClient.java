/*
 * Handles the same chrome events as BrowserChromeClient, but bound to a BrowserController, and it
 * also answers web permission requests. Titles and progress go to the host, full-screen video goes
 * to the shared dialog, and file choosers are held in controller.fileCallback. For audio capture,
 * access is granted only when two things hold: the page's origin matches the scheme and authority
 * of the url extra the activity was started with, and the app already holds RECORD_AUDIO.
 * Otherwise it either asks the user for the permission or denies the page.
 */
package app.browser;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ui.BrowserHost;
import util.FileChooserIntents;
import util.PermissionHelper;

public class PermissionChromeClient extends WebChromeClient {

    public final BrowserController controller;
    public final BrowserHost host;

    public PermissionChromeClient(BrowserController controller, BrowserHost host) {
        this.controller = controller;
        this.host = host;
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();

        // Close the video dialog.
        controller.videoDialog.dismiss();

        // Hide the custom view.
        controller.customViewCallback.onCustomViewHidden ();
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // The request is stored on the controller so that code outside this method can still reach
        // it after it returns.
        controller.permissionRequest = request;
        // Only audio capture is handled, and other listed resources get neither a grant nor a deny
        // in this loop.
        for (String resource : request.getResources()) {
            switch (resource) {
                case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
                    // Only the origin of the page that this screen was opened on may use the microphone.
                    String origin = request.getOrigin().getScheme() + "://" + request.getOrigin().getAuthority();
                    Uri opened = Uri.parse(controller.activity.getIntent().getStringExtra("url"));
                    if (!origin.equalsIgnoreCase(opened.getScheme() + "://" + opened.getAuthority())) {
                        controller.permissionRequest.deny();
                    } else if (ContextCompat.checkSelfPermission(controller.activity.getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        // Only audio capture is granted, even if the page asked for more
                        // resources.
                        controller.permissionRequest.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                    } else {
                        // Ask for the microphone unless a rationale should be shown first; then the page is refused.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                                || !controller.activity.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                            // In this branch the web request is neither granted nor denied yet; it
                            // waits in controller.permissionRequest while the system dialog runs
                            // under request code 101.
                            ActivityCompat.requestPermissions(controller.activity, new String[]{Manifest.permission.RECORD_AUDIO}, 101);
                        } else {
                            controller.permissionRequest.deny();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The host gets the WebView's current title rather than the title argument.
        host.onTitleReceived(controller.webView.getTitle());
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);

        // Store the custom view callback.
        controller.customViewCallback = callback;
        controller.videoDialog.show(controller.activity);

        // Add the video view on the container.
        FrameLayout videoContainer = controller.videoDialog.videoContainer;
        if (videoContainer != null)
            videoContainer.addView (view);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A pending chooser is answered with null before the new callback takes its place.
        if (controller.fileCallback != null) {
            controller.fileCallback.onReceiveValue(null);
        }
        controller.fileCallback = filePathCallback;
        // When this check doesn't pass, the callback stays stored and no picker starts; the picker
        // result uses code 554.
        if (PermissionHelper.checkOrRequest(controller.activity, PermissionHelper.permissions, 113)) {
            Intent galleryIntent = FileChooserIntents.create(controller.activity);
            controller.activity.startActivityForResult(galleryIntent, 554);
        }
        // True means this client owns the request and will answer filePathCallback.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        host.onProgressUpdated(newProgress);
    }
}
