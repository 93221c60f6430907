package app.ui;

import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

import com.englishvocabulary.offlinehindi.R;
import com.englishvocabulary.offlinehindi.activity.DetailsActivity;

import app.favorites.FavoriteItem;
import app.items.ContentItem;

/**
 * Toggles the favorite state of the page shown in the pager, both in the database and in the
 * in-memory list.
 */
public class FavoriteToggleListener implements View.OnClickListener {
    public final DetailsActivity activity;

    public FavoriteToggleListener(DetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContentItem item = this.activity.items.get(this.activity.viewPager.getCurrentItem());
        // The flag is flipped first; its new value decides whether to add or remove.
        this.activity.isFavorite ^= true;
        boolean nowFavorite = this.activity.isFavorite;
        int index = 0;
        if(!nowFavorite) {
            String[] whereArgs = {item.title};
            this.activity.favoriteDb.db.delete("favorite", "post_title=?", whereArgs);
            // The database row is deleted by title, but the list entry is matched by text against
            // the item's details. Only the first match is removed.
            while(index < this.activity.favorites.size()) {
                if(this.activity.favorites.get(index).text.equals(item.details)) {
                    this.activity.favorites.remove(index);
                    break;
                }

                ++index;
            }

            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.removed_from_fav), Toast.LENGTH_SHORT).show();
        }
        else {
            ContentValues values = new ContentValues();
            values.put("post_title", item.title);
            values.put("post_details", item.details);
            this.activity.favoriteDb.db.insert("favorite", null, values);
            // The new list entry gets id 0, not the row id from the insert.
            this.activity.favorites.add(new FavoriteItem(0, item.title, item.details));
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.added_to_fav), Toast.LENGTH_SHORT).show();
        }

        this.activity.updateFavoriteIcon();
    }
}
