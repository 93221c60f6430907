/*
 * Reports page start and finish to the host and sends every navigation through
 * BrowserController.handleUrl, which chooses an outside app, the document viewer or a WebView
 * load.
 */
package app.browser;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ui.BrowserHost;

public class RoutingWebViewClient extends WebViewClient {

    public final BrowserController controller;
    public final BrowserHost host;

    public RoutingWebViewClient(BrowserController controller, BrowserHost host) {
        this.controller = controller;
        this.host = host;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        host.onPageLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        host.onPageLoaded();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        controller.handleUrl(url);
        // True cancels the WebView's own load, so any in-WebView navigation happens only through
        // handleUrl calling loadUrl.
        return true;
    }
}
