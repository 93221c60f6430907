/*
 * Downloads files through the system DownloadManager while carrying over the WebView's session.
 * The cookies CookieManager holds for the URL and the page's user agent are copied onto the
 * request as headers. It works from a BrowserController rather than BrowserState, and it shows a
 * long toast when anything in the setup throws.
 */
package app.browser;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.englishvocabulary.offlinehindi.R;

import util.PermissionHelper;

public class CookieDownloadListener implements DownloadListener {

    public final BrowserController controller;

    public CookieDownloadListener(BrowserController controller) {
        this.controller = controller;
    }


    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

        try {
            // This uses the same request code 112 as BrowserDownloadListener; when the check
            // doesn't pass, nothing is queued and the URL isn't kept anywhere.
            if (PermissionHelper.checkOrRequest(controller.activity, PermissionHelper.permissions, 112)) {

                String fileName = String.valueOf(URLUtil.guessFileName(url, contentDisposition, mimeType));

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimeType);

                // Copying the cookie string and user agent lets the download service send the same
                // session as the page, so downloads behind a login can still be fetched.
                String cookies = CookieManager.getInstance().getCookie(url);
                String downloading = controller.activity.getResources().getString(R.string.downloading);

                request.addRequestHeader("cookie", cookies);
                request.addRequestHeader("User-Agent", userAgent);


                request.allowScanningByMediaScanner();
                request.setDescription(downloading);
                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));

                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                DownloadManager downloadManager = (DownloadManager) controller.activity.getSystemService(Context.DOWNLOAD_SERVICE);
                downloadManager.enqueue(request);

            }
        } catch (Exception e) {
            // Any exception while building or enqueuing the request ends here: the trace is
            // printed and a long toast is shown through the application context.
            e.printStackTrace();
            String whatsWrong = controller.activity.getResources().getString(R.string.went_wrong);
            Toast.makeText(controller.context, whatsWrong, Toast.LENGTH_LONG).show();
        }

    }


}
