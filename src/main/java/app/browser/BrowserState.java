/*
 * Shared mutable state for one browser screen: the WebView and its activity, the pending download
 * URL, the custom-view and file-chooser callbacks, and the shared video dialog.
 * BrowserChromeClient, BrowserDownloadListener and BrowserWebViewClient all read and write these
 * public fields.
 */
package app.browser;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class BrowserState {
    public WebView webView;
    public Activity activity;
    public Context context;
    public String downloadUrl;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public VideoDialogManager videoDialog;

    public ValueCallback<Uri[]> fileCallback;

    public BrowserState(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
        this.context = activity.getApplicationContext();

        // Initialize the video dialog manager.
        if (VideoDialogManager.instance == null) {
            VideoDialogManager.instance = new VideoDialogManager();
        }
        this.videoDialog = VideoDialogManager.instance;
    }

}
