/*
 * Pairs a tab's title with its category; MainActivity builds one for each entry of two matching
 * resource arrays.
 */
package app.reading;

/**
 * A tab of the main screen: its title and the category of contents.json that it lists.
 */
public class ReadingItem {
    public String title;
    public String category;

    public ReadingItem(String title, String category) {
        this.title = title;
        this.category = category;
    }
}
