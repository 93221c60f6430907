package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.englishvocabulary.offlinehindi.R;
import com.englishvocabulary.offlinehindi.activity.DetailsActivity;
import com.englishvocabulary.offlinehindi.activity.FavoriteListActivity;

import app.listeners.ItemClickListener;
import helpers.ConfirmDialog;
import navigation.ActivityLauncher;

public class FavoriteItemClickListener implements ItemClickListener {
    public final FavoriteListActivity activity;

    public FavoriteItemClickListener(FavoriteListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        // Stored for both branches, including the delete dialog, whose result arrives later.
        this.activity.selectedPosition = position;
        int id = view.getId();
        // Only the delete button and the item container react; taps on other views do nothing.
        if (id != R.id.btn_delete) {
            if (id == R.id.lyt_container) {
                ActivityLauncher.getInstance().openAtPosition(this.activity.context, DetailsActivity.class, this.activity.items, position, false);
            }
        }
        else {
            FragmentManager fm = this.activity.getSupportFragmentManager();
            // The "delete_each_fav" tag identifies this confirmation when its result comes back.
            ConfirmDialog.newInstance(this.activity.getString(R.string.site_menu_fav), this.activity.getString(R.string.delete_fav_item), this.activity.getString(R.string.yes), this.activity.getString(R.string.no), "delete_each_fav").show(fm, "dialog_fragment");
        }
    }
}
