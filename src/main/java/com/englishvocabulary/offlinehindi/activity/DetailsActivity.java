/*
 * Pages through a list of ContentItems passed in the Intent, starting at the passed position.
 * onCreate reads the favorites once, connects each button to its listener and sets the pager's
 * adapter and first page. It then runs the page change listener by hand for that first page. The
 * other methods are helpers that the listeners call: they refresh the navigation buttons, the
 * favorite state and icon, and speech. They share currentText, isFavorite and speechActive with
 * those listeners.
 */
package com.englishvocabulary.offlinehindi.activity;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.englishvocabulary.offlinehindi.R;

import java.util.ArrayList;

import app.content.DetailsPagerAdapter;
import app.favorites.FavoriteItem;
import app.items.ContentItem;
import app.ui.BaseDrawerActivity;
import app.ui.CopyToClipboardListener;
import app.ui.DetailsPageChangeListener;
import app.ui.FavoriteToggleListener;
import app.ui.NextPageListener;
import app.ui.PreviousPageListener;
import helpers.DatabaseHelper;

/**
 * Pages through the list it was opened with ("items"), from "position": each word's meaning, with
 * previous, next, favorite, copy and speak controls.
 */
public class DetailsActivity extends BaseDrawerActivity {
    public Context context;
    public Context appContext;
    public ArrayList<ContentItem> items;
    public ViewPager viewPager;
    public boolean isFavorite;
    public ArrayList<FavoriteItem> favorites;
    public DatabaseHelper favoriteDb;
    public String currentText;
    public boolean speechActive;
    public TextToSpeech textToSpeech;
    public Button previousButton;
    public Button nextButton;
    public Button favoriteButton;
    public Button speakButton;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        setupToolbar(false);
        this.context = this;
        this.appContext = getApplicationContext();
        // The list must have been put under "items" as a serializable ArrayList, as
        // ActivityLauncher.openAtPosition does.
        this.items = (ArrayList<ContentItem>) getIntent().getSerializableExtra("items");
        this.favoriteDb = new DatabaseHelper(this);
        // Read once here; later changes to the table reach this list only if a listener updates
        // it.
        this.favorites = this.favoriteDb.readFavorites();
        // The engine starts with no init listener, so speak calls simply go to it as it is.
        this.textToSpeech = new TextToSpeech(this, null);

        this.previousButton = findViewById(R.id.btn_prev);
        this.previousButton.setOnClickListener(new PreviousPageListener(this));
        this.nextButton = findViewById(R.id.btn_next);
        this.nextButton.setOnClickListener(new NextPageListener(this));
        this.favoriteButton = findViewById(R.id.btn_fav);
        this.favoriteButton.setOnClickListener(new FavoriteToggleListener(this));
        findViewById(R.id.btn_copy).setOnClickListener(new CopyToClipboardListener(this));
        this.speakButton = findViewById(R.id.btn_speak);
        // Each tap turns speech to the opposite of its current state.
        this.speakButton.setOnClickListener(v -> updateSpeech(!this.speechActive));

        this.viewPager = findViewById(R.id.view_pager);
        this.viewPager.setAdapter(new DetailsPagerAdapter(this, this.items));
        // Defaults to the first page when no position was passed.
        this.viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        // Registered after the first page is set, then run once for it, as for every later page.
        DetailsPageChangeListener pageChangeListener = new DetailsPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(pageChangeListener);
        pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
    }

    /**
     * The page is a favorite when the favorites list holds its details, the match that
     * FavoriteToggleListener removes by.
     */
    public void loadFavoriteState() {
        // Matches by the details text, not by id, so any favorite row with the same text counts.
        String details = this.items.get(this.viewPager.getCurrentItem()).details;
        for (FavoriteItem favorite : this.favorites) {
            // On a match, isFavorite is set to true; if nothing matches, it is not changed here.
            if (favorite.text.equals(details)) {
                this.isFavorite = true;
            }
        }
        updateFavoriteIcon();
    }

    public void updateNavigationButtons() {
        int position = this.viewPager.getCurrentItem();
        this.previousButton.setEnabled(position > 0);
        // With a single item both buttons end up disabled: 0 > 0 and 0 < 0 are both false.
        this.nextButton.setEnabled(position < this.items.size() - 1);
    }

    public void updateFavoriteIcon() {
        this.favoriteButton.setSelected(this.isFavorite);
    }

    /**
     * On: speaks the current page's text from its start. Off: stops speaking.
     */
    public void updateSpeech(boolean active) {
        this.speechActive = active;
        this.speakButton.setSelected(active);
        if (active) {
            // QUEUE_FLUSH drops whatever is still queued, so speech always restarts from the start
            // of currentText.
            this.textToSpeech.speak(this.currentText, TextToSpeech.QUEUE_FLUSH, null, "details");
        } else {
            this.textToSpeech.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the activity goes away.
        this.textToSpeech.shutdown();
        super.onDestroy();
    }
}
