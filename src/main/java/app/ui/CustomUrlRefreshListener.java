package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.englishvocabulary.offlinehindi.activity.CustomUrlActivity;

/**
 * Swipe-to-refresh listener bound to one CustomUrlActivity.
 */
public class CustomUrlRefreshListener implements SwipeRefreshLayout.h_2 {
    public final CustomUrlActivity activity;

    public CustomUrlRefreshListener(CustomUrlActivity activity) {
        super();
        this.activity = activity;
    }
}
