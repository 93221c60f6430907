/*
 * Loads the page passed under "url" in a WebView that a BrowserController drives. onCreate
 * connects the refresh listener, the WebView's two clients and its download listener to the
 * controller and to one CustomUrlCallback. It then shows the loading panel and asks the controller
 * to handle the url. onActivityResult answers the file chooser: the controller holds the page's
 * pending fileCallback, and this method answers it once and then clears it.
 */
package com.englishvocabulary.offlinehindi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.englishvocabulary.offlinehindi.R;

import app.browser.BrowserController;
import app.browser.CookieDownloadListener;
import app.browser.PermissionChromeClient;
import app.browser.RoutingWebViewClient;
import app.ui.BaseDrawerActivity;
import app.ui.CustomUrlCallback;
import app.ui.CustomUrlRefreshListener;

/**
 * Shows the web page of "url" in a WebView, with swipe to refresh and the loading and no-data
 * panels.
 */
public class CustomUrlActivity extends BaseDrawerActivity {
    public SwipeRefreshLayout refreshLayout;
    public WebView webView;
    public BrowserController controller;
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_url);
        setupToolbar(false);
        // Must run before showLoading, which uses the loading views found here.
        findLoadingViews();
        this.url = getIntent().getStringExtra("url");
        this.refreshLayout = findViewById(R.id.refresh_layout);
        this.refreshLayout.setOnRefreshListener(new CustomUrlRefreshListener(this));
        this.webView = findViewById(R.id.web_view);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.controller = new BrowserController(this.webView, this);
        CustomUrlCallback callback = new CustomUrlCallback(this);
        // The same callback is the controller's host and is also given to both clients, so page
        // events from every source reach one object.
        this.controller.host = callback;
        this.webView.setWebViewClient(new RoutingWebViewClient(this.controller, callback));
        this.webView.setWebChromeClient(new PermissionChromeClient(this.controller, callback));
        this.webView.setDownloadListener(new CookieDownloadListener(this.controller));
        // The loading panel is shown before the load starts.
        showLoading();
        this.controller.handleUrl(this.url);
    }

    /**
     * Hands the file picked in the chooser that the page opened back to the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 554 with a callback still pending is handled; any other
        // result is left to the base class.
        if (requestCode == 554 && this.controller.fileCallback != null) {
            // A cancelled chooser, a missing Intent or an Intent without a Uri all count as no
            // choice.
            boolean chosen = resultCode == RESULT_OK && data != null && data.getData() != null;
            // The page gets a one-element array for a picked file and null otherwise.
            this.controller.fileCallback.onReceiveValue(chosen ? new Uri[]{data.getData()} : null);
            // Cleared so the same callback is never answered twice.
            this.controller.fileCallback = null;
        }
    }
}
