package app.ui;

import android.text.Html;

import androidx.viewpager.widget.ViewPager;

import com.englishvocabulary.offlinehindi.activity.DetailsActivity;

import helpers.PageHelper;

public class DetailsPageChangeListener implements ViewPager.OnPageChangeListener {
    public final DetailsActivity activity;

    public DetailsPageChangeListener(DetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.updateNavigationButtons();
        // The flag is cleared first, so the new page's favorite state comes only from
        // loadFavoriteState.
        this.activity.isFavorite = false;
        this.activity.loadFavoriteState();
        PageHelper.getInstance(this.activity.appContext).prepare();
        // Prepared on every page but shown only on even positions, for example 0, 2 and 4.
        if(position % 2 == 0) {
            PageHelper.getInstance(this.activity.appContext).show(this.activity.context);
        }

        // Spoken text is the current pager item's title plus details, with the HTML stripped.
        this.activity.currentText = Html.fromHtml(this.activity.items.get(this.activity.viewPager.getCurrentItem()).title + this.activity.items.get(this.activity.viewPager.getCurrentItem()).details).toString();
        // Speech is refreshed for the new text only while it is already active.
        if(this.activity.speechActive) {
            this.activity.updateSpeech(true);
        }
    }
}
