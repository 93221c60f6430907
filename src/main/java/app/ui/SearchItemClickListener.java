package app.ui;

import android.view.View;

import com.englishvocabulary.offlinehindi.R;
import com.englishvocabulary.offlinehindi.activity.DetailsActivity;
import com.englishvocabulary.offlinehindi.activity.SearchActivity;

import app.listeners.ItemClickListener;
import navigation.ActivityLauncher;

public class SearchItemClickListener implements ItemClickListener {
    public final SearchActivity activity;

    public SearchItemClickListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        // Only taps on the item container open details. The launcher gets the whole result list
        // and the tapped position.
        if(view.getId() == R.id.lyt_container) {
            ActivityLauncher.getInstance().openAtPosition(this.activity.context, DetailsActivity.class, this.activity.items, position, false);
        }
    }
}
