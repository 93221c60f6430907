/*
 * Lists the callbacks a WebView host receives while a page loads, fails for lack of network, or
 * reports its title.
 */
package ui;

/**
 * The page-load events that the browser clients report to the screen that hosts the WebView.
 */
public interface BrowserHost {
    void onPageLoading();

    void onProgressUpdated(int progress);

    void onPageLoaded();

    void onTitleReceived(String title);

    void onNoConnection();
}
