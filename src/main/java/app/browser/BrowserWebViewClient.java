/*
 * Reports page start and finish to the BrowserHost and sends every link the WebView would follow
 * out as an ACTION_VIEW intent.
 */
package app.browser;

import android.content.ActivityNotFoundException;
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
        // There is no URL filtering here, so http and https links also go to whatever app handles
        // them.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            state.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app takes the link; the page stays as it is.
            e.printStackTrace();
        }
        // True cancels the WebView's own navigation whether or not an app was found, so through
        // this path the WebView never follows a link itself.
        return true;
    }

}
