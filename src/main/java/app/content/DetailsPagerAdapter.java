/*
 * Builds each ViewPager page for a content item: it inflates the page layout, sets up a WebView
 * with caching, a text size from preferences and the app's browser clients, picks a random
 * question icon and shows the item's title. The item's details string then decides what happens:
 * external schemes and target=blank links start an activity, office and PDF files load through the
 * Google Docs viewer, and anything else is rendered as inline HTML. The view fields are
 * overwritten on every instantiateItem call, so they refer to the most recently built page, which
 * need not be the one on screen.
 */
package app.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.englishvocabulary.offlinehindi.R;

import java.util.ArrayList;
import java.util.Random;

import app.browser.BrowserChromeClient;
import app.browser.BrowserDownloadListener;
import app.browser.BrowserState;
import app.browser.BrowserWebViewClient;
import app.items.ContentItem;
import app.settings.Preferences;
import ui.BrowserHost;

public class DetailsPagerAdapter extends PagerAdapter {

    public ArrayList<ContentItem> items;

    public LayoutInflater inflater;

    public Context context;

    public LinearLayout loadingView;

    public LinearLayout noDataView;

    /**
     * Created anew for each page around that page's WebView; it supplies the context and activity
     * used by the settings code and the link handling below.
     */
    public BrowserState browserState;

    public ImageView postImage;

    public TextView titleText;

    public WebView webView;

    public DetailsPagerAdapter(Context context, ArrayList<ContentItem> arrayList) {
        this.context = context;
        this.items = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Pages are their own keys: instantiateItem returns the root view, so a view matches an
        // object only when they are the same view.
        return view.equals(obj);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // attachToRoot is false because the page is added to the container explicitly near the end
        // of this method.
        View page = this.inflater.inflate(R.layout.item_details_view_pager, viewGroup, false);
        this.loadingView = page.findViewById(R.id.loadingView);
        this.noDataView = page.findViewById(R.id.noDataView);
        this.postImage = page.findViewById(R.id.post_img);
        this.titleText = page.findViewById(R.id.title_text);
        this.webView = page.findViewById(R.id.web_view);
        this.browserState = new BrowserState(this.webView, (Activity) this.context);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.browserState.webView.getSettings().setLoadWithOverviewMode(true);
        // 10485760 bytes is 10 × 1024 × 1024, which is 10 MiB.
        this.browserState.webView.getSettings().setAppCacheMaxSize(10485760L);
        this.browserState.webView.getSettings().setAppCachePath(this.browserState.context.getCacheDir().getAbsolutePath());
        this.browserState.webView.getSettings().setAllowFileAccess(true);
        this.browserState.webView.getSettings().setAppCacheEnabled(true);
        this.browserState.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        this.browserState.webView.getSettings().setLoadWithOverviewMode(true);
        this.browserState.webView.getSettings().setDomStorageEnabled(true);
        this.browserState.webView.getSettings().setDefaultTextEncodingName("utf-8");
        this.browserState.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        ConnectivityManager connectivityManager = (ConnectivityManager) this.browserState.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline: serve pages from the cache
        if (!(connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected())) {
            // It must come after the default set above, which it overrides.
            this.browserState.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // The stored text size is compared with the three option strings; a value matching none
        // leaves the WebView's own text size.
        if (Preferences.getInstance(this.browserState.context).getTextSize().equals(this.browserState.context.getResources().getString(R.string.small_text))) {
            this.browserState.webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
        } else if (Preferences.getInstance(this.browserState.context).getTextSize().equals(this.browserState.context.getResources().getString(R.string.default_text))) {
            this.browserState.webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        } else if (Preferences.getInstance(this.browserState.context).getTextSize().equals(this.browserState.context.getResources().getString(R.string.large_text))) {
            this.browserState.webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
        }
        // A host whose callbacks all do nothing: the browser clients take one, but this page
        // ignores loading progress, titles and connection loss.
        BrowserHost browserHost = new BrowserHost() {
            @Override
            public void onPageLoading() {
            }

            @Override
            public void onProgressUpdated(int progress) {
            }

            @Override
            public void onPageLoaded() {
            }

            @Override
            public void onTitleReceived(String title) {
            }

            @Override
            public void onNoConnection() {
            }
        };
        // The clients are attached before any URL or data is loaded below, so that load goes
        // through them.
        this.browserState.webView.setWebChromeClient(new BrowserChromeClient(this.browserState, browserHost));
        this.browserState.webView.setWebViewClient(new BrowserWebViewClient(this.browserState, browserHost));
        this.browserState.webView.setDownloadListener(new BrowserDownloadListener(this.browserState));
        // The loading view is shown and the no-data view hidden up front; both are set again once
        // the load call returns.
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
        if (this.noDataView != null) {
            this.noDataView.setVisibility(View.GONE);
        }
        // nextInt(5) gives 0 to 4, so the roll is 1 to 5; a roll of 5 selects ic_question5.
        int nextInt = new Random().nextInt(5) + 1;
        if (nextInt == 1) {
            this.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question1));
        } else if (nextInt == 2) {
            this.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question2));
        } else if (nextInt == 3) {
            this.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question3));
        } else if (nextInt == 4) {
            this.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question4));
        } else if (nextInt == 5) {
            this.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question5));
        }
        this.titleText.setText(Html.fromHtml(this.items.get(position).title));
        // details must be non-null, since it is tested with startsWith before anything else.
        String details = this.items.get(position).details;
        // External schemes and target=blank links open outside the app; documents go to the Google Docs viewer
        if (details.startsWith("tel:") || details.startsWith("sms:") || details.startsWith("smsto:") || details.startsWith("mms:") || details.startsWith("mmsto:") || details.startsWith("mailto:") || details.startsWith("geo:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(details));
            // For these schemes the WebView loads nothing, and the activity is started while the
            // page is still being built.
            this.browserState.activity.startActivity(intent);
        } else if (details.contains("?target=blank")) {
            // Only the marker text is removed, wherever it occurs; the rest of the URL is opened
            // as given.
            String url = details.replace("?target=blank", "");
            Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            this.browserState.activity.startActivity(urlIntent);
        } else if (details.endsWith(".doc") || details.endsWith(".docx") || details.endsWith(".xls") || details.endsWith(".xlsx") || details.endsWith(".pptx") || details.endsWith(".pdf")) {
            // The details are appended without encoding, so the file URL becomes the viewer's url
            // parameter as is.
            this.browserState.webView.loadUrl("https://docs.google.com/viewerng/viewer?url=" + details);
            this.browserState.webView.getSettings().setBuiltInZoomControls(true);
        } else {
            // With a null base URL, relative links inside the HTML do not resolve to any site; the
            // MIME type and encoding match the UTF-8 default set above.
            this.browserState.webView.loadDataWithBaseURL(null, details, "text/html; charset=utf-8", "UTF-8", null);
        }
        // The loading view is hidden as soon as the load call returns, not when the page finishes,
        // since WebView loads run asynchronously.
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
        if (this.noDataView != null) {
            this.noDataView.setVisibility(View.GONE);
        }
        // PagerAdapter requires the page to be added to the container; the returned view is the
        // key that isViewFromObject and destroyItem receive.
        viewGroup.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        // The object is the page view returned by instantiateItem, so removing it undoes the
        // addView there.
        viewGroup.removeView((View) obj);
    }
}
