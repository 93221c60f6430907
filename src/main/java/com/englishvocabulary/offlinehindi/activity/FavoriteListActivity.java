/*
 * Shows the favorite table as a list and deletes a row once the user confirms. The items list is
 * read once and shared with the adapter, so a delete must change the table, the list and the
 * adapter together. The delete question's answer comes back through onDialogResult, and it acts on
 * selectedPosition.
 */
package com.englishvocabulary.offlinehindi.activity;

import android.content.Context;
import android.os.Bundle;

import com.englishvocabulary.offlinehindi.R;

import java.util.ArrayList;

import app.content.FavoriteAdapter;
import app.favorites.FavoriteItem;
import app.ui.BaseDrawerActivity;
import app.ui.FavoriteItemClickListener;
import helpers.DatabaseHelper;

/**
 * The favorite table as a list; each row opens the favorites in DetailsActivity or, asked first,
 * deletes itself.
 */
public class FavoriteListActivity extends BaseDrawerActivity {
    public Context context;
    public ArrayList<FavoriteItem> items;
    /**
     * Index into items of the row awaiting a delete answer; it must still be valid when the answer
     * arrives.
     */
    public int selectedPosition;
    public DatabaseHelper favoriteDb;
    public FavoriteAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setupToolbar(false);
        findLoadingViews();
        this.context = this;
        this.favoriteDb = new DatabaseHelper(this);
        // The adapter is given this same list, so removing from it here changes what the adapter
        // shows.
        this.items = this.favoriteDb.readFavorites();
        this.adapter = new FavoriteAdapter(this, this, this.items);
        this.adapter.listener = new FavoriteItemClickListener(this);
        showList(this.adapter);
        showNoDataIfEmpty(this.items);
    }

    /**
     * A yes to "delete_each_fav" deletes the favorite at selectedPosition from the table and the
     * list; other answers go to the base screen.
     */
    @Override
    public void onDialogResult(Boolean status, String tag) {
        if (status && tag.equals("delete_each_fav")) {
            // Deletes by the row's _id, which is read before the list entry is removed.
            this.favoriteDb.db.delete("favorite", "_id=?", new String[]{String.valueOf(this.items.get(this.selectedPosition).id)});
            // Removed at the same index, so the list stays in step with the table.
            this.items.remove(this.selectedPosition);
            this.adapter.notifyDataSetChanged();
            // Shows the no-data panel once the last favorite is gone.
            showNoDataIfEmpty(this.items);
        } else {
            super.onDialogResult(status, tag);
        }
    }
}
