/*
 * Connects WebView chrome events to a shared BrowserState and a BrowserHost. Page titles and load
 * progress go to the host. Full-screen video is shown in the state's shared video dialog.
 * File-chooser requests are held in state.fileCallback before a picker activity is launched. The
 * video pair depends on order: onShowCustomView stores the callback that onHideCustomView later
 * calls.
 */
package app.browser;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ui.BrowserHost;
import util.FileChooserIntents;
import util.PermissionHelper;

public class BrowserChromeClient extends WebChromeClient {

    public final BrowserState state;
    public final BrowserHost host;

    public BrowserChromeClient(BrowserState state, BrowserHost host) {
        this.state = state;
        this.host = host;
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();

        // Close the video dialog.
        state.videoDialog.dismiss();

        // Hide the custom view.
        state.customViewCallback.onCustomViewHidden ();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The host gets the title the WebView holds at this moment, read from state.webView,
        // rather than the title argument.
        host.onTitleReceived(state.webView.getTitle());
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);

        // Store the custom view callback.
        state.customViewCallback = callback;
        state.videoDialog.show(state.activity);

        // Add the video view on the container.
        FrameLayout videoContainer = state.videoDialog.videoContainer;
        if (videoContainer != null)
            videoContainer.addView (view);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A new chooser replaces any pending one, and the older callback is first answered with
        // null so that earlier request is closed rather than left waiting.
        if (state.fileCallback != null) {
            state.fileCallback.onReceiveValue(null);
        }
        state.fileCallback = filePathCallback;
        // When the check doesn't pass, no picker starts here and the callback stays in
        // state.fileCallback; the permission request goes out under code 113.
        if (PermissionHelper.checkOrRequest(state.activity, PermissionHelper.permissions, 113)) {
            Intent galleryIntent = FileChooserIntents.create(state.activity);
            // The picker's result returns to the activity under request code 554, which is kept
            // apart from the permission code 113.
            state.activity.startActivityForResult(galleryIntent, 554);
        }
        // Returning true tells the WebView that this client has taken the request and will answer
        // filePathCallback.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        host.onProgressUpdated(newProgress);
    }
}
