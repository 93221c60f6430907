package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.englishvocabulary.offlinehindi.activity.CustomUrlActivity;

/**
 * Swipe-to-refresh listener bound to one CustomUrlActivity.
 */
public class CustomUrlRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CustomUrlActivity activity;

    public CustomUrlRefreshListener(CustomUrlActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Loads the screen's url again, through the same network check as the first load.
     */
    @Override
    public void onRefresh() {
        this.activity.controller.handleUrl(this.activity.url);
    }
}
