/*
 * Drives the app's screens under Robolectric. The splash screen hands off to the main screen,
 * whose tabbed pager shows one word list per category. A tapped row opens a paged details screen,
 * and the drawer opens favourites, sets the text size and asks before exiting. The static helpers
 * build each activity through setup(), drain the main looper after every step so posted work has
 * run, and read back the intent each screen asked to start; the search and notification tests
 * reuse them. The text size is stored in the shared Preferences instance, so a value set before a
 * screen opens is the one that screen reads.
 */
package com.englishvocabulary.offlinehindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.englishvocabulary.offlinehindi.activity.DetailsActivity;
import com.englishvocabulary.offlinehindi.activity.FavoriteListActivity;
import com.englishvocabulary.offlinehindi.activity.MainActivity;
import com.englishvocabulary.offlinehindi.activity.SplashActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.content2.ContentListFragment;
import app.items.ContentItem;
import app.settings.Preferences;
import util.PermissionHelper;

/**
 * The screens from the splash screen on: word lists, a word's pages, the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Runs every task already queued on the paused main looper. Handlers and view work posted
     * during a click or setup have then finished before the assertions look.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the activity through create, start, resume and visible with the given intent. It then
     * drains the looper so work posted while starting, such as list binding or pager layout, is
     * done.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Pops the next intent the activity passed to startActivity and checks that it names the
     * expected class. Each call consumes one intent, and if nothing was started the test fails
     * with a NullPointerException rather than an assertion message.
     */
    static Intent nextStarted(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static MainActivity startMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen only moves on after time passes, so the looper is advanced two seconds
        // of virtual time. The splash screen must then be finishing, and the MainActivity intent
        // it started is launched the way the real screen would be.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return start(MainActivity.class, nextStarted(splash, MainActivity.class));
    }

    /**
     * Finds the fragment for the pager's current page by matching its categoryId to the
     * tab_categories entry at the current index; for example, index 1 picks the second category's
     * list. The pager keeps neighbouring pages alive, so a type check alone would not tell which
     * list is shown.
     */
    static ContentListFragment shownList(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            String category = main.getResources().getStringArray(R.array.tab_categories)[pager.getCurrentItem()];
            if (fragment instanceof ContentListFragment && category.equals(((ContentListFragment) fragment).categoryId)) {
                return (ContentListFragment) fragment;
            }
        }
        // Fails the test if no attached fragment has the current category, for instance before the
        // pager has added its pages.
        throw new AssertionError("no list shown");
    }

    /**
     * Maps items to their titles, in order, so that lists can be compared with Arrays.asList.
     */
    static ArrayList<String> titles(ArrayList<? extends ContentItem> items) {
        ArrayList<String> titles = new ArrayList<String>();
        for (ContentItem item : items) {
            titles.add(item.title);
        }
        return titles;
    }

    /**
     * Builds items in category "daily" whose details are a paragraph reading "meaning of " plus
     * the title, with the last argument false. It starts DetailsActivity with them and a position,
     * which are the same extras a list row tap sends.
     */
    static DetailsActivity openDetails(int position, String... titles) {
        ArrayList<ContentItem> items = new ArrayList<ContentItem>();
        for (String title : titles) {
            items.add(new ContentItem(title, "daily", "<p>meaning of " + title + "</p>", false));
        }
        Intent intent = new Intent().putExtra("items", items).putExtra("position", position);
        return start(DetailsActivity.class, intent);
    }

    /**
     * Searches only the pages the pager has created, and its children are not kept in page order.
     * A title far from the current page is therefore not found and the test fails.
     */
    static View page(DetailsActivity details, String title) {
        for (int i = 0; i < details.viewPager.getChildCount(); i++) {
            View child = details.viewPager.getChildAt(i);
            if (((TextView) child.findViewById(R.id.title_text)).getText().toString().equals(title)) {
                return child;
            }
        }
        throw new AssertionError("no page " + title);
    }

    @Test
    public void splashOpensTheMainScreenWithOneTabPerCategory() {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Three categories give three tabs; the first and third tab labels are checked by their
        // full text.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Daily Words (रोज़ के शब्द)", tabs.getTabAt(0).getText().toString());
        assertEquals("Verbs (क्रिया)", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void eachListHoldsItsCategoryInFileOrder() {
        MainActivity main = startMain();
        ContentListFragment list = shownList(main);
        // The first tab's list holds exactly these four titles in this order. The first bound row
        // shows the first of them and has an image drawable set.
        assertEquals(Arrays.asList("Morning", "Market", "Neighbour", "Water"), titles(list.items));
        View row = list.recyclerView.getChildAt(0);
        assertEquals("Morning", ((TextView) row.findViewById(R.id.title_text)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.post_img)).getDrawable());

        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        // After switching pages the looper is drained, so the second category's fragment is
        // attached before shownList looks it up.
        idle();
        assertEquals(Arrays.asList("Abundant", "Brave", "Gentle"), titles(shownList(main).items));
    }

    @Test
    public void tappingARowOpensTheListAtThatPosition() {
        MainActivity main = startMain();
        ContentListFragment list = shownList(main);
        // Clicking the third bound row must send position 2 and the whole list as items, so the
        // details screen can page through every word, not just the tapped one.
        list.recyclerView.getChildAt(2).performClick();
        Intent intent = nextStarted(main, DetailsActivity.class);
        assertEquals(2, intent.getIntExtra("position", -1));
        assertEquals(list.items, intent.getSerializableExtra("items"));

        DetailsActivity details = start(DetailsActivity.class, intent);
        // The details screen opens on the given position. Its currentText begins with the title, a
        // blank line and the Hindi meaning.
        assertEquals("Neighbour", details.items.get(details.viewPager.getCurrentItem()).title);
        assertTrue(details.currentText.startsWith("Neighbour\n\nहिंदी अर्थ: पड़ोसी"));
    }

    @Test
    public void aPageShowsTheTitleAndTheDetailsAsHtmlInTheStoredTextSize() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // The large text setting is stored before the screen opens, and the page then expects a
        // text zoom of 150. With nothing stored, theDefaultTextSizeIsTheDefaultString expects 100.
        Preferences.getInstance(context).setTextSize(context.getString(R.string.large_text));
        DetailsActivity details = openDetails(0, "Morning", "Water");
        WebView web = page(details, "Morning").findViewById(R.id.web_view);
        // The details HTML reaches the WebView unchanged through loadDataWithBaseURL.
        assertEquals("<p>meaning of Morning</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals(150, web.getSettings().getTextZoom());
        assertNotNull(((ImageView) page(details, "Morning").findViewById(R.id.post_img)).getDrawable());
    }

    @Test
    public void aPageWhoseDetailsMentionAMapLinkShowsThem() {
        String html = "<p>Delhi, <a href=\"geo:28.6,77.2\">on the map</a></p>";
        ArrayList<ContentItem> items = new ArrayList<ContentItem>();
        items.add(new ContentItem("Delhi", "daily", html, false));
        DetailsActivity details = start(DetailsActivity.class, new Intent().putExtra("items", items).putExtra("position", 0));
        WebView web = page(details, "Delhi").findViewById(R.id.web_view);
        assertEquals(html, shadowOf(web).getLastLoadDataWithBaseURL().data);
        // Loading details that contain a geo link starts no other activity; the HTML is shown as
        // given.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void aLinkInAPageOpensOutsideTheApp() {
        DetailsActivity details = openDetails(0, "Morning");
        WebView web = page(details, "Morning").findViewById(R.id.web_view);
        // Returning true means the page's own WebView does not load the link. Instead an
        // ACTION_VIEW intent carrying the URL is started.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/more"));
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/more", intent.getDataString());

        // A link that no installed app takes leaves the page as it is.
        shadowOf(details.getApplication()).checkActivities(true);
        // With activity checking on, Robolectric throws when an intent resolves to nothing. The
        // client must still report the link as handled and leave the screen open.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "nohandler:more"));
        assertFalse(details.isFinishing());
    }

    @Test
    public void aDownloadFromAPageKeepsItsFileName() {
        DetailsActivity details = openDetails(0, "Morning");
        WebView web = page(details, "Morning").findViewById(R.id.web_view);
        // The permissions listed in PermissionHelper.permissions are granted first, as both
        // download requests below are expected to be queued with them held.
        CustomUrlTest.grant(PermissionHelper.permissions);
        // This call has no content disposition, so the file name is expected to come from the
        // URL's last path segment.
        shadowOf(web).getDownloadListener().onDownloadStart("https://example.org/list.pdf", "agent", null, "application/pdf", 10);
        // Here the name comes from the filename in the attachment header, not from the URL, which
        // has no extension.
        shadowOf(web).getDownloadListener().onDownloadStart("https://example.org/get", "agent", "attachment; filename=\"words.txt\"", "text/plain", 10);
        DownloadManager downloads = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        // The DownloadManager shadow keeps requests in enqueue order, so indexes 0 and 1 match the
        // two calls above.
        assertEquals("list.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getDestination().getLastPathSegment());
        assertEquals("words.txt", shadowOf(shadowOf(downloads).getRequest(1)).getDestination().getLastPathSegment());
    }

    @Test
    public void theDefaultTextSizeIsTheDefaultString() {
        DetailsActivity details = openDetails(0, "Morning");
        // With no stored preference, the text size reads as the default_text string and the page
        // zoom is 100.
        assertEquals(details.getString(R.string.default_text), Preferences.getInstance(details).getTextSize());
        WebView web = page(details, "Morning").findViewById(R.id.web_view);
        assertEquals(100, web.getSettings().getTextZoom());
    }

    @Test
    public void previousAndNextMoveAndStopAtTheEnds() {
        DetailsActivity details = openDetails(0, "Morning", "Market", "Water");
        // At position 0 the previous button is disabled and the next button is enabled.
        assertFalse(details.previousButton.isEnabled());
        assertTrue(details.nextButton.isEnabled());

        // Two clicks move from page 0 to page 2, the last one, where next is disabled. The current
        // text is the title, a blank line and the details with their paragraph tags removed; it is
        // trimmed because it may end in whitespace.
        details.nextButton.performClick();
        details.nextButton.performClick();
        assertEquals(2, details.viewPager.getCurrentItem());
        assertFalse(details.nextButton.isEnabled());
        assertEquals("Water\n\nmeaning of Water", details.currentText.trim());

        // One step back to page 1 enables next again and keeps previous enabled.
        details.previousButton.performClick();
        assertEquals(1, details.viewPager.getCurrentItem());
        assertTrue(details.previousButton.isEnabled());
        assertTrue(details.nextButton.isEnabled());
    }

    @Test
    public void copyPutsTitleAndDetailsWithoutMarkupOnTheClipboard() {
        // Copy takes the page at the opened position 1, not the first page. The clipboard text has
        // its markup stripped and is trimmed before comparing, and a toast confirms the copy.
        DetailsActivity details = openDetails(1, "Morning", "Market");
        details.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Market\n\nmeaning of Market", clipboard.getPrimaryClip().getItemAt(0).getText().toString().trim());
        assertEquals(details.getString(R.string.copy_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The colour a button shows for its present state.
     */
    static int shownColor(View button) {
        // Resolves the tint list against the view's current drawable state, with 0 when nothing
        // matches. A state change caused by a click therefore shows up as a different number.
        return button.getBackgroundTintList().getColorForState(button.getDrawableState(), 0);
    }

    @Test
    public void speakTurnsSpeechOnAndOffAndFollowsThePage() {
        DetailsActivity details = openDetails(0, "Morning", "Market");
        ShadowTextToSpeech speech = shadowOf(details.textToSpeech);
        // The colour before the first click is taken as the off colour.
        int off = shownColor(details.speakButton);
        details.speakButton.performClick();
        // Turning speech on speaks the current page's text at once, and the button's colour
        // changes.
        assertEquals(details.currentText, speech.getLastSpokenText());
        assertNotEquals(off, shownColor(details.speakButton));

        // While speech is on, moving to the next page speaks that page.
        details.nextButton.performClick();
        assertEquals("Market\n\nmeaning of Market", speech.getLastSpokenText().trim());

        // A second click turns speech off: speechActive is false, the colour returns to off and
        // the engine is stopped. After the last text is cleared, moving pages speaks nothing.
        details.speakButton.performClick();
        assertFalse(details.speechActive);
        assertEquals(off, shownColor(details.speakButton));
        assertTrue(speech.isStopped());
        speech.clearLastSpokenText();
        details.previousButton.performClick();
        assertEquals(null, speech.getLastSpokenText());
    }

    /**
     * Runs the drawer's slide to its end: the frames' computeScroll, which drawing would call.
     */
    static void settle(MainActivity main) {
        // Fifty steps of 20 ms advance one second of virtual time. Calling computeScroll after
        // each step lets the slide advance as far as that time allows.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            main.drawerLayout.computeScroll();
        }
    }

    @Test
    public void theDrawerToggleOpensAndClosesTheDrawer() {
        MainActivity main = startMain();
        // The toolbar's navigation button is an ImageButton child. The loop keeps the last one it
        // finds and falls back to the first child if there is none.
        View navigationButton = main.toolbar.getChildAt(0);
        for (int i = 0; i < main.toolbar.getChildCount(); i++) {
            if (main.toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                navigationButton = main.toolbar.getChildAt(i);
            }
        }
        navigationButton.performClick();
        settle(main);
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        // While the drawer is open, the toggle labels its button with drawer_close; once closed,
        // it uses drawer_open.
        assertEquals(main.getString(R.string.drawer_close), main.toolbar.getNavigationContentDescription());

        navigationButton.performClick();
        settle(main);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(main.getString(R.string.drawer_open), main.toolbar.getNavigationContentDescription());
    }

    @Test
    public void theDrawerMenuOpensFavoritesAndSetsTheTextSize() {
        MainActivity main = startMain();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        // performIdentifierAction runs a menu item as a tap would, through the NavigationView's
        // item listener.
        navigation.getMenu().performIdentifierAction(R.id.nav_favorites, 0);
        nextStarted(main, FavoriteListActivity.class);

        // The small text item stores the small_text string as the text size.
        navigation.getMenu().performIdentifierAction(R.id.nav_text_small, 0);
        assertEquals(main.getString(R.string.small_text), Preferences.getInstance(main).getTextSize());
    }

    /**
     * Drains the looper so the dialog fragment's commit has run, then finds it by the tag
     * "dialog_fragment". If no such fragment exists, the test fails with a NullPointerException.
     */
    static AlertDialog question(androidx.fragment.app.FragmentActivity activity) {
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_fragment");
        return (AlertDialog) dialog.getDialog();
    }

    @Test
    public void exitAsksFirstAndOnlyYesFinishes() {
        MainActivity main = startMain();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(R.id.nav_exit, 0);
        // The negative button leaves the main screen open, so the same item can ask again. Only
        // the positive button finishes it.
        question(main).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(main.isFinishing());

        navigation.getMenu().performIdentifierAction(R.id.nav_exit, 0);
        question(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }
}
