package app.browser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ui.BrowserHost;

public class BrowserWebViewClient extends WebViewClient {

    public final BrowserState state;
    public final BrowserHost host;

    public BrowserWebViewClient(BrowserState state, BrowserHost host) {
        this.state = state;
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
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        state.activity.startActivity(intent);
        return true;
    }

}
