/*
 * Tests favorites on the word pages and on the favorites list. Rows are written straight into the
 * "favorite" table, then the screens are opened and driven through clicks and dialog buttons. Each
 * check compares the table, the screen's in-memory list and the views, so a change that updates
 * only one of them fails. ScreensTest supplies screen starting, looper idling, the delete question
 * dialog and title extraction.
 */
package com.englishvocabulary.offlinehindi;

import static com.englishvocabulary.offlinehindi.ScreensTest.idle;
import static com.englishvocabulary.offlinehindi.ScreensTest.nextStarted;
import static com.englishvocabulary.offlinehindi.ScreensTest.openDetails;
import static com.englishvocabulary.offlinehindi.ScreensTest.question;
import static com.englishvocabulary.offlinehindi.ScreensTest.shownColor;
import static com.englishvocabulary.offlinehindi.ScreensTest.start;
import static com.englishvocabulary.offlinehindi.ScreensTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.englishvocabulary.offlinehindi.activity.DetailsActivity;
import com.englishvocabulary.offlinehindi.activity.FavoriteListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import helpers.DatabaseHelper;

/**
 * Favorites: the toggle on a word's page, and the favorites list with its delete question.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * Writes a row outside any screen, so a screen opened later must read it from the table rather
     * than from memory.
     */
    static void addFavorite(String title) {
        ContentValues values = new ContentValues();
        values.put("post_title", title);
        values.put("post_details", "<p>meaning of " + title + "</p>");
        DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
        database.db.insert("favorite", null, values);
        // Closing releases the helper's connection before the screen under test opens its own.
        database.close();
    }

    static FavoriteListActivity favoritesScreen() {
        return start(FavoriteListActivity.class, new Intent());
    }

    static RecyclerView list(FavoriteListActivity screen) {
        return screen.findViewById(R.id.recycler_view);
    }

    @Test
    public void theToggleAddsAndRemovesThePageInTableAndList() {
        DetailsActivity details = openDetails(0, "Morning", "Market");
        assertFalse(details.favoriteButton.isSelected());
        // The unselected colour is kept so the next check needs only a change, not a particular
        // colour.
        int notFavorite = shownColor(details.favoriteButton);

        details.favoriteButton.performClick();
        assertTrue(details.isFavorite);
        assertTrue(details.favoriteButton.isSelected());
        assertNotEquals(notFavorite, shownColor(details.favoriteButton));
        assertEquals(details.getString(R.string.added_to_fav), ShadowToast.getTextOfLatestToast());
        // After one click the page's title must be in both the table and the details screen's own
        // favorites list.
        assertEquals(Collections.singletonList("Morning"), titles(details.favoriteDb.readFavorites()));
        assertEquals(Collections.singletonList("Morning"), titles(details.favorites));

        details.favoriteButton.performClick();
        assertFalse(details.favoriteButton.isSelected());
        assertEquals(details.getString(R.string.removed_from_fav), ShadowToast.getTextOfLatestToast());
        assertTrue(details.favoriteDb.readFavorites().isEmpty());
        assertTrue(details.favorites.isEmpty());
    }

    @Test
    public void aStoredFavoriteShowsAsSuchWhenItsPageIsShown() {
        addFavorite("Market");
        // Only "Market" is stored, so the first page, "Morning", starts unmarked and the second
        // page is the one to show as a favorite.
        DetailsActivity details = openDetails(0, "Morning", "Market");
        assertFalse(details.isFavorite);
        details.nextButton.performClick();
        assertTrue(details.isFavorite);
        assertTrue(details.favoriteButton.isSelected());
        // Going back must clear the selection again, so the state is worked out for each page
        // shown, not kept from the previous page.
        details.previousButton.performClick();
        assertFalse(details.favoriteButton.isSelected());
    }

    @Test
    public void theListShowsTheTableAndATapOpensTheFavorites() {
        addFavorite("Morning");
        addFavorite("Water");
        FavoriteListActivity screen = favoritesScreen();
        // Two stored rows give two list rows, and a non-empty table hides the no-data panel.
        assertEquals(2, list(screen).getChildCount());
        assertEquals(View.GONE, screen.noDataView.getVisibility());

        list(screen).getChildAt(1).findViewById(R.id.lyt_container).performClick();
        Intent intent = nextStarted(screen, DetailsActivity.class);
        // The tapped row's index (the second row, 1) is passed as the "position" extra.
        assertEquals(1, intent.getIntExtra("position", -1));
        DetailsActivity details = start(DetailsActivity.class, intent);
        // Starting the details screen from that intent must show "Water", the row at index 1, and
        // mark it as a favorite.
        assertEquals("Water", details.items.get(details.viewPager.getCurrentItem()).title);
        assertTrue(details.isFavorite);
    }

    @Test
    public void deleteAsksFirstAndOnlyYesRemovesTheFavorite() {
        addFavorite("Morning");
        addFavorite("Water");
        FavoriteListActivity screen = favoritesScreen();
        list(screen).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        // The negative answer dismisses the question; idling then shows that nothing was removed.
        question(screen).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Arrays.asList("Morning", "Water"), titles(screen.favoriteDb.readFavorites()));
        assertEquals(2, screen.items.size());

        list(screen).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        // The positive answer removes the first row, "Morning", from the table, the in-memory
        // items and the list views. The screen stays open.
        question(screen).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Collections.singletonList("Water"), titles(screen.favoriteDb.readFavorites()));
        assertEquals(Collections.singletonList("Water"), titles(screen.items));
        assertEquals(1, list(screen).getChildCount());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anEmptyTableShowsTheNoDataPanel() {
        FavoriteListActivity screen = favoritesScreen();
        // The test starts with no rows in the table, so the no-data panel shows as soon as the
        // list opens.
        assertEquals(View.VISIBLE, screen.noDataView.getVisibility());
        addFavorite("Water");
        // A fresh screen is needed because the first one read the table before the row was added.
        screen = favoritesScreen();
        list(screen).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        question(screen).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Deleting the last row brings the no-data panel back without reopening the screen.
        assertEquals(View.VISIBLE, screen.noDataView.getVisibility());
    }
}
