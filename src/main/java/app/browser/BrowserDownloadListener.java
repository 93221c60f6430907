/*
 * Starts downloads for the WebView through the system DownloadManager, saving into the public
 * Downloads folder once the storage permission check passes. The URL is stored in
 * state.downloadUrl before that check, so it is still there when the check asks the user instead
 * of passing.
 */
package app.browser;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import util.PermissionHelper;

public class BrowserDownloadListener implements DownloadListener {

    public final BrowserState state;

    public BrowserDownloadListener(BrowserState state) {
        this.state = state;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        state.downloadUrl = url;
        if (PermissionHelper.checkOrRequest(state.activity, PermissionHelper.permissions, 112)) {

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(state.downloadUrl));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file name is guessed from the URL, the Content-Disposition header and the MIME
            // type; the notification stays visible after the download completes.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
            DownloadManager downloadManager = (DownloadManager) state.context.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);
        }
    }
}
