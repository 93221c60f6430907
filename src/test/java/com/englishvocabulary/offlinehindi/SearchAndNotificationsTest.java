/*
 * Drives the search and notification screens with the helpers from ScreensTest. A query typed into
 * the search screen produces results that open the details screen. Rows written straight into the
 * notifications table are read back by the notification list, which opens a details screen that
 * links onward. Every search starts from the splash screen, the way a user reaches it.
 * Notifications are inserted before their screen starts, and one test pauses and resumes that
 * screen to see a row's read state change.
 */
package com.englishvocabulary.offlinehindi;

import static com.englishvocabulary.offlinehindi.ScreensTest.nextStarted;
import static com.englishvocabulary.offlinehindi.ScreensTest.start;
import static com.englishvocabulary.offlinehindi.ScreensTest.startMain;
import static com.englishvocabulary.offlinehindi.ScreensTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.englishvocabulary.offlinehindi.activity.CustomUrlActivity;
import com.englishvocabulary.offlinehindi.activity.DetailsActivity;
import com.englishvocabulary.offlinehindi.activity.MainActivity;
import com.englishvocabulary.offlinehindi.activity.NotificationDetailsActivity;
import com.englishvocabulary.offlinehindi.activity.NotificationListActivity;
import com.englishvocabulary.offlinehindi.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import helpers.DatabaseHelper;

/**
 * Search over the words, and the notifications that the push service stores.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndNotificationsTest {
    /**
     * Goes from splash to main, taps the search button and starts the SearchActivity that was
     * asked for. It then types the query and fires the IME search action as the keyboard's search
     * key would, and drains the looper so the results are bound.
     */
    static SearchActivity searchFor(String query) {
        MainActivity main = startMain();
        main.findViewById(R.id.btn_search).performClick();
        SearchActivity search = start(SearchActivity.class, nextStarted(main, SearchActivity.class));
        EditText field = search.findViewById(R.id.et_search);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreensTest.idle();
        return search;
    }

    static RecyclerView list(android.app.Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void searchListsTheMatchingTitlesAndATapOpensTheResults() {
        // "OR" matching "Morning" and "Borrow" shows that the match ignores case and can fall
        // inside a word. The results come in this order.
        SearchActivity search = searchFor("OR");
        assertEquals(Arrays.asList("Morning", "Borrow"), titles(search.items));
        assertEquals(2, list(search).getChildCount());

        // Tapping the second result sends position 1 with the whole result list, so the details
        // screen pages only through the matches.
        list(search).getChildAt(1).performClick();
        Intent intent = nextStarted(search, DetailsActivity.class);
        assertEquals(1, intent.getIntExtra("position", -1));
        DetailsActivity details = start(DetailsActivity.class, intent);
        assertEquals(Arrays.asList("Morning", "Borrow"), titles(details.items));
        assertEquals("Borrow", details.items.get(details.viewPager.getCurrentItem()).title);
    }

    @Test
    public void aBlankQueryOrNoMatchListsNothing() {
        // A query of spaces yields no items, just like a word with no match, and the list then has
        // no rows.
        assertTrue(searchFor("  ").items.isEmpty());
        SearchActivity search = searchFor("zebra");
        assertTrue(search.items.isEmpty());
        assertEquals(0, list(search).getChildCount());
    }

    /**
     * Writes one row straight into the notifications table through DatabaseHelper's db handle. Its
     * message is "About " plus the title and its url ends in the title; not_status holds "unread"
     * or "read". The helper is closed after every insert.
     */
    static void addNotification(String title, String status) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("message", "About " + title);
        values.put("url", "https://example.org/" + title);
        values.put("not_status", status);
        DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
        database.db.insert("notifications", null, values);
        database.close();
    }

    /**
     * A row counts as bold only when its title's typeface has exactly the BOLD style; a null
     * typeface counts as not bold.
     */
    static boolean bold(RecyclerView list, int row) {
        Typeface typeface = ((TextView) list.getChildAt(row).findViewById(R.id.tv_noti_title)).getTypeface();
        return typeface != null && typeface.getStyle() == Typeface.BOLD;
    }

    @Test
    public void notificationsListUnreadInBoldAndATapMarksReadAndOpensDetails() {
        addNotification("Quiz", "unread");
        addNotification("Update", "read");
        MainActivity main = startMain();
        main.findViewById(R.id.btn_notifications).performClick();
        // The controller is kept so the test can pause and resume this same screen later.
        ActivityController<NotificationListActivity> controller = Robolectric.buildActivity(NotificationListActivity.class, nextStarted(main, NotificationListActivity.class)).setup();
        ScreensTest.idle();
        NotificationListActivity screen = controller.get();
        // Rows appear in insert order, with the unread notification first and in bold and the read
        // one plain.
        assertEquals(2, list(screen).getChildCount());
        assertTrue(bold(list(screen), 0));
        assertTrue(!bold(list(screen), 1));
        assertEquals("About Quiz", ((TextView) list(screen).getChildAt(0).findViewById(R.id.tv_noti_sub_title)).getText().toString());

        // A tap passes title, message and url to the details screen. It also marks the
        // notification read in the database at once, before the list is redrawn.
        list(screen).getChildAt(0).performClick();
        Intent intent = nextStarted(screen, NotificationDetailsActivity.class);
        assertEquals("Quiz", intent.getStringExtra("title"));
        assertEquals("About Quiz", intent.getStringExtra("message"));
        assertEquals("https://example.org/Quiz", intent.getStringExtra("url"));
        assertTrue(!screen.notificationDb.readNotifications().get(0).unread);

        // The first row loses its bold face only after a pause and resume, so the updated state is
        // expected to show on resume.
        controller.pause().resume();
        ScreensTest.idle();
        assertTrue(!bold(list(screen), 0));
    }

    @Test
    public void anEmptyNotificationsTableShowsTheNoDataPanel() {
        // With no rows inserted, the table is empty: the no-data view is visible and the list has
        // no children.
        NotificationListActivity screen = start(NotificationListActivity.class, new Intent());
        assertEquals(View.VISIBLE, screen.noDataView.getVisibility());
        assertEquals(0, list(screen).getChildCount());
    }

    @Test
    public void notificationDetailsShowTitleAndMessageAndTheLinkOpensTheUrl() {
        Intent intent = new Intent().putExtra("title", "Quiz").putExtra("message", "A new quiz").putExtra("url", "https://example.org/quiz");
        NotificationDetailsActivity screen = start(NotificationDetailsActivity.class, intent);
        assertEquals("Quiz", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("A new quiz", ((TextView) screen.findViewById(R.id.tv_message)).getText().toString());
        // The link opens CustomUrlActivity inside the app, carrying the url as an extra.
        screen.findViewById(R.id.tv_link).performClick();
        assertEquals("https://example.org/quiz", nextStarted(screen, CustomUrlActivity.class).getStringExtra("url"));
    }
}
