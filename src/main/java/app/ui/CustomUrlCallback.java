package app.ui;

import com.englishvocabulary.offlinehindi.activity.CustomUrlActivity;

import ui.BrowserHost;

/**
 * Maps page-load events to the activity's loading, no-data and refresh states.
 */
public class CustomUrlCallback implements BrowserHost {
    public final CustomUrlActivity activity;

    public CustomUrlCallback(CustomUrlActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageLoading() {
        this.activity.showLoading();
    }

    @Override
    public void onProgressUpdated(int progress) {
        // The first progress report already hides the loading panel.
        this.activity.hideLoadingAndNoData();
    }

    @Override
    public void onPageLoaded() {
        this.activity.hideLoadingAndNoData();
        // Stops the swipe-refresh spinner once the page has finished loading.
        this.activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onTitleReceived(String value) {
    }

    @Override
    public void onNoConnection() {
        this.activity.showNoData();
        this.activity.refreshLayout.setRefreshing(false);
    }
}
