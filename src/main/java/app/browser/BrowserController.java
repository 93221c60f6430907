/*
 * Holds one browser screen's WebView, its activity and the shared video dialog, and decides where
 * a URL goes. handleUrl first checks for an active network. It then hands phone, message, mail,
 * map and messaging-app links, and links marked to open outside, to other apps through ACTION_VIEW
 * intents. Office and PDF files load through a web document viewer, and everything else loads in
 * the WebView. The public callback and request fields are shared with the chrome and download
 * clients that hold this controller.
 */
package app.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ui.BrowserHost;

public class BrowserController {

    /**
     * The constructor doesn't set this field, and handleUrl calls host.onNoConnection when
     * offline, so it must be assigned before any URL is routed.
     */
    public BrowserHost host;

    public WebView webView;
    public Activity activity;
    public Context context;

    public WebChromeClient.CustomViewCallback customViewCallback;
    public VideoDialogManager videoDialog;

    public ValueCallback<Uri[]> fileCallback;
    public PermissionRequest permissionRequest;

    public BrowserController(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
        // The application context is used for the connectivity check instead of the activity
        // itself.
        this.context = activity.getApplicationContext();

        // Initialize the video dialog manager.
        if (VideoDialogManager.instance == null) {
            VideoDialogManager.instance = new VideoDialogManager();
        }
        // VideoDialogManager.instance is one static manager shared by every controller and
        // BrowserState, created by whichever is constructed first.
        this.videoDialog = VideoDialogManager.instance;
    }


    public void handleUrl(final String url) {

        if (hasNetwork(context)) {

            // The tests run in order and the first match wins. The scheme tests use startsWith,
            // but geo: matches anywhere in the string, so a URL containing geo: opens outside even
            // if it also carries ?target=blank.
            if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:") || url.startsWith("mms:") || url.startsWith("mmsto:") || url.startsWith("mailto:") || url.contains("geo:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } else if (url.contains("?target=blank")) {
                String modifiedUrl = url.replace("?target=blank", "");
                Intent microIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(modifiedUrl));
                activity.startActivity(microIntent);

            } else if (url.endsWith(".doc") || url.endsWith(".docx") || url.endsWith(".xls") || url.endsWith(".xlsx") || url.endsWith(".pptx") || url.endsWith(".pdf")) {
                // The file opens inside the WebView through a web document viewer, with the file
                // URL placed after url= exactly as given; built-in zoom is then turned on for that
                // page.
                webView.loadUrl("https://docs.google.com/viewerng/viewer?url=" + url);
                webView.getSettings().setBuiltInZoomControls(true);
            } else if (url.contains("whatsapp://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // setPackage restricts the intent to that one package, so no chooser of other apps
                // is offered.
                intent.setPackage("com.whatsapp");
                activity.startActivity(intent);

            } else if (url.contains("https://maps") || url.contains("https://www.google.com/maps")) {
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mapIntent.setPackage("com.google.android.apps.maps");
                activity.startActivity(mapIntent);

            } else {
                webView.loadUrl(url);
            }
        } else {

            host.onNoConnection();
        }

    }

    //method to check network connection state
    public final boolean hasNetwork(Context context) {
        boolean isConnected = false; // Initial Value
        // A network counts only when an active network exists and reports itself connected;
        // getActiveNetworkInfo is asked twice, once for null and once for state.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((connectivityManager.getActiveNetworkInfo() != null) && (connectivityManager.getActiveNetworkInfo().isConnected()))
            isConnected = true;
        return isConnected;
    }


}
