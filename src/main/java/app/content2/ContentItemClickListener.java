/*
 * Handles taps on content list rows. When the tapped view is the row container, it opens the
 * details screen at that row and passes along the fragment's current item list.
 */
package app.content2;

import android.view.View;

import com.englishvocabulary.offlinehindi.R;
import com.englishvocabulary.offlinehindi.activity.DetailsActivity;

import app.listeners.ItemClickListener;
import navigation.ActivityLauncher;

public class ContentItemClickListener implements ItemClickListener {
    public final ContentListFragment fragment;
    public ContentItemClickListener(ContentListFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onItemClick(int position, View view) {

        // Clicks on any other child view are ignored.
        if (view.getId() == R.id.lyt_container) {
            ActivityLauncher.getInstance().openAtPosition(fragment.getActivity(), DetailsActivity.class,fragment.items,position,false);
        }


    }
}
