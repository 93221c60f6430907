package app.ui;

import android.view.View;

import com.englishvocabulary.offlinehindi.activity.DetailsActivity;

public class NextPageListener implements View.OnClickListener {
    public final DetailsActivity activity;

    public NextPageListener(DetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Moves one page forward, with no range check, then refreshes the buttons.
        this.activity.viewPager.setCurrentItem(this.activity.viewPager.getCurrentItem() + 1);
        this.activity.updateNavigationButtons();
    }
}
