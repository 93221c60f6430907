/*
 * Builds a ContentItem with no category and favorite set true, and keeps the row's _id so the row
 * can be deleted by key.
 */
package app.favorites;

import app.items.ContentItem;

/**
 * A row of the favorite table. It is a ContentItem, so that DetailsActivity pages through
 * favorites as it does through words; text holds the details.
 */
public class FavoriteItem extends ContentItem {
    public int id;
    public String text;

    public FavoriteItem(int id, String title, String text) {
        super(title, null, text, true);
        this.id = id;
        this.text = text;
    }
}
