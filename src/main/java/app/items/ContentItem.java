/*
 * Mutable holder of one word's title, category, details and favorite flag, with every field
 * public.
 */
package app.items;

import java.io.Serializable;

/**
 * One word of assets/json/content/contents.json. Serializable, so that a list of them travels to
 * DetailsActivity in an Intent.
 */
public class ContentItem implements Serializable {
    public String title;
    public String category;
    public String details;
    /**
     * True for FavoriteItem rows; SearchActivity builds its items with false.
     */
    public boolean favorite;

    public ContentItem(String title, String category, String details, boolean favorite) {
        this.title = title;
        this.category = category;
        this.details = details;
        this.favorite = favorite;
    }
}
