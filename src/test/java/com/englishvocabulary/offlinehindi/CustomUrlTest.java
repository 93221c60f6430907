/*
 * Tests the screen that shows a web page for a URL given in its "url" extra. Each test calls the
 * WebView's client, chrome client or download listener directly, as the WebView would. It then
 * checks panel visibility, the URL loaded, the intent started, the permission asked for, or the
 * download enqueued. The helpers open the screen, cut the network, grant permissions and read back
 * the last permission request. The permission tests each make two passes: one without the
 * permission, to see the request, and one after granting it, to see the action.
 */
package com.englishvocabulary.offlinehindi;

import static com.englishvocabulary.offlinehindi.ScreensTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.englishvocabulary.offlinehindi.activity.CustomUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import app.browser.VideoDialogManager;
import util.PermissionHelper;

/**
 * The web page screen that a notification's link opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomUrlTest {
    /**
     * Every test's screen is opened on this URL, so equality with it shows the original address
     * was loaded.
     */
    static final String URL = "https://example.org/words";

    static CustomUrlActivity open() {
        return start(CustomUrlActivity.class, new Intent().putExtra("url", URL));
    }

    static void goOffline() {
        // Changes the application-wide connectivity manager, so screens opened or refreshed
        // afterwards in the same test see no network.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    static WebChromeClient chrome(CustomUrlActivity screen) {
        // The chrome client is read from the WebView's shadow rather than from the screen, so the
        // test calls exactly the object the screen installed.
        return shadowOf(screen.webView).getWebChromeClient();
    }

    static void assertAsked(Activity activity, int requestCode, String... permissions) {
        // Reads only the last request, so each call must follow the action it checks before
        // anything else asks for permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(requestCode, request.requestCode);
        assertArrayEquals(permissions, request.requestedPermissions);
    }

    @Test
    public void thePageLoadsAndThePanelsFollowItsEvents() {
        CustomUrlActivity screen = open();
        assertEquals(URL, shadowOf(screen.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.loadingView.getVisibility());

        WebViewClient client = shadowOf(screen.webView).getWebViewClient();
        // A progress report alone hides the loading panel. onPageStarted then shows it again, so
        // the panel follows the most recent event.
        chrome(screen).onProgressChanged(screen.webView, 30);
        assertEquals(View.GONE, screen.loadingView.getVisibility());
        client.onPageStarted(screen.webView, URL, null);
        assertEquals(View.VISIBLE, screen.loadingView.getVisibility());
        // Turns the refresh indicator on so the next step can show onPageFinished turning it off.
        screen.refreshLayout.setRefreshing(true);
        client.onPageFinished(screen.webView, URL);
        assertEquals(View.GONE, screen.loadingView.getVisibility());
        assertEquals(View.GONE, screen.noDataView.getVisibility());
        assertFalse(screen.refreshLayout.isRefreshing());
    }

    @Test
    public void withoutANetworkTheNoDataPanelShows() {
        goOffline();
        CustomUrlActivity screen = open();
        // A null last URL shows nothing was loaded: the screen checked the network before calling
        // loadUrl.
        assertNull(shadowOf(screen.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.noDataView.getVisibility());
        assertEquals(View.GONE, screen.loadingView.getVisibility());
    }

    @Test
    public void swipeRefreshLoadsTheUrlAgainOrShowsNoData() {
        CustomUrlActivity screen = open();
        // SwipeRefreshLayout has no getter for its refresh listener, so the private mListener
        // field is read through reflection.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(screen.refreshLayout, "mListener");
        // Navigates away first, so the assertion after onRefresh shows the screen reloads its
        // starting URL rather than the current page.
        screen.webView.loadUrl("https://example.org/elsewhere");
        listener.onRefresh();
        assertEquals(URL, shadowOf(screen.webView).getLastLoadedUrl());

        goOffline();
        screen.refreshLayout.setRefreshing(true);
        listener.onRefresh();
        assertEquals(View.VISIBLE, screen.noDataView.getVisibility());
        assertFalse(screen.refreshLayout.isRefreshing());
    }

    static Intent route(CustomUrlActivity screen, String url) {
        // The returned boolean is ignored. The outcome is read from the started intent, or from
        // the WebView's last URL when no intent was started.
        shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, url);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void linksGoOutAsIntentsOrLoadInThePage() {
        CustomUrlActivity screen = open();
        assertEquals(Uri.parse("tel:12345"), route(screen, "tel:12345").getData());
        assertEquals(Intent.ACTION_VIEW, route(screen, "mailto:a@example.org").getAction());
        // The target=blank query is dropped before the address is sent out as a view intent.
        assertEquals(Uri.parse("https://example.org/page"), route(screen, "https://example.org/page?target=blank").getData());
        // A URL whose host contains "maps" is sent to the maps package instead of loading in the
        // page.
        assertEquals("com.google.android.apps.maps", route(screen, "https://maps.example/x").getPackage());

        assertNull(route(screen, "https://example.org/file.pdf"));
        // A PDF link is not opened outside. Its address is appended to the document-viewer URL and
        // loaded in the same WebView.
        assertEquals("https://docs.google.com/viewerng/viewer?url=https://example.org/file.pdf", shadowOf(screen.webView).getLastLoadedUrl());
        assertNull(route(screen, "https://example.org/next"));
        assertEquals("https://example.org/next", shadowOf(screen.webView).getLastLoadedUrl());
    }

    @Test
    public void aDownloadIsEnqueuedOnlyWithTheStoragePermission() {
        CustomUrlActivity screen = open();
        DownloadManager downloads = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        // The arguments are URL, user agent, content disposition (null), MIME type and length. The
        // title checked later must therefore come from the URL path, "list.pdf".
        shadowOf(screen.webView).getDownloadListener().onDownloadStart("https://example.org/list.pdf", "agent", null, "application/pdf", 10);
        assertEquals(0, shadowOf(downloads).getRequestCount());
        // Without storage access nothing is enqueued, and the screen asks for both storage
        // permissions under request code 112.
        assertAsked(screen, 112, PermissionHelper.permissions);

        grant(PermissionHelper.permissions);
        shadowOf(screen.webView).getDownloadListener().onDownloadStart("https://example.org/list.pdf", "agent", null, "application/pdf", 10);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(Uri.parse("https://example.org/list.pdf"), shadowOf(request).getUri());
        assertEquals("list.pdf", shadowOf(request).getTitle().toString());
    }

    @Test
    public void theFileChooserAsksForStorageFirstAndHandsTheChoiceBack() {
        CustomUrlActivity screen = open();
        // A one-element array lets the callback lambda store the chosen files, since the lambda
        // can only capture effectively final locals.
        Uri[][] chosen = new Uri[1][];
        // The chooser callback is accepted (true) even when permission is missing, so the page's
        // file input stays waiting for a later answer.
        assertTrue(chrome(screen).onShowFileChooser(screen.webView, value -> chosen[0] = value, null));
        // The activity started for result at this point is not the chooser; the chooser opens only
        // on the second call, after the grant.
        assertFalse(Intent.ACTION_CHOOSER.equals(shadowOf(screen).getNextStartedActivityForResult().intent.getAction()));
        assertAsked(screen, 113, PermissionHelper.permissions);

        grant(PermissionHelper.permissions);
        chrome(screen).onShowFileChooser(screen.webView, value -> chosen[0] = value, null);
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        // The result is routed back by request code 554, distinct from the 113 used to ask for
        // storage.
        assertEquals(554, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());

        Uri file = Uri.parse("content://files/words.txt");
        // A RESULT_OK reply whose data is a single Uri reaches the page callback as a one-element
        // array.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, chosen[0]);
    }

    /**
     * Stands in for a WebView permission request. It always asks for audio capture from a fixed
     * origin and records whether the screen granted or denied it.
     */
    static class MicrophoneRequest extends PermissionRequest {
        final String origin;
        String[] granted;
        boolean denied;

        MicrophoneRequest(String origin) {
            this.origin = origin;
        }

        @Override
        public Uri getOrigin() {
            return Uri.parse(origin);
        }

        @Override
        public String[] getResources() {
            return new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            granted = resources;
        }

        @Override
        public void deny() {
            denied = true;
        }
    }

    @Test
    public void theMicrophoneIsGrantedOnlyWithThePermissionAndToThePagesOrigin() {
        CustomUrlActivity screen = open();
        MicrophoneRequest request = new MicrophoneRequest("https://example.org/");
        chrome(screen).onPermissionRequest(request);
        // Without RECORD_AUDIO the request is left unanswered, neither granted nor denied, while
        // the app asks for the permission under code 101.
        assertNull(request.granted);
        assertAsked(screen, 101, Manifest.permission.RECORD_AUDIO);

        grant(Manifest.permission.RECORD_AUDIO);
        // The same request object is replayed after the grant, standing in for the page asking
        // again.
        chrome(screen).onPermissionRequest(request);
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE}, request.granted);

        MicrophoneRequest other = new MicrophoneRequest("https://other.example/");
        // Even with RECORD_AUDIO granted, a request from an origin other than the loaded page is
        // denied.
        chrome(screen).onPermissionRequest(other);
        assertNull(other.granted);
        assertTrue(other.denied);
    }

    @Test
    public void aFullScreenVideoOpensInTheVideoDialog() {
        CustomUrlActivity screen = open();
        View video = new View(screen);
        // The callback records its call in an array so the test can check that hiding the video
        // notified the page.
        boolean[] hidden = new boolean[1];
        chrome(screen).onShowCustomView(video, () -> hidden[0] = true);
        VideoDialogManager manager = VideoDialogManager.instance;
        assertTrue(manager.dialog.isShowing());
        // The page's video view must be the first child of the dialog's videoView frame.
        assertSame(video, ((FrameLayout) manager.dialog.findViewById(R.id.videoView)).getChildAt(0));

        chrome(screen).onHideCustomView();
        assertFalse(manager.dialog.isShowing());
        assertTrue(hidden[0]);
    }
}
