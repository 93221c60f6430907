package app.ui;

import android.view.View;

import com.englishvocabulary.offlinehindi.activity.DetailsActivity;

public class PreviousPageListener implements View.OnClickListener {
    public final DetailsActivity activity;

    public PreviousPageListener(DetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The position is not range-checked here. The buttons are refreshed after the move.
        this.activity.viewPager.setCurrentItem(this.activity.viewPager.getCurrentItem() - 1);
        this.activity.updateNavigationButtons();
    }
}
