/*
 * Builds the main screen: toolbar, drawer toggle, search and notification buttons, and one tab per
 * category. Each tab is a ReadingItem made from paired entries of two resource arrays. A
 * PagerTitleAdapter turns these into fragment pages, and the TabLayout follows the pager.
 */
package com.englishvocabulary.offlinehindi.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.englishvocabulary.offlinehindi.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.content.PagerTitleAdapter;
import app.reading.ReadingItem;
import app.ui.AppDrawerToggle;
import app.ui.BaseDrawerActivity;
import app.ui.OpenNotificationsListener;
import app.ui.OpenSearchListener;

/**
 * The word lists, one tab per category, with the drawer, search and notifications.
 */
public class MainActivity extends BaseDrawerActivity {
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.context = this;
        setupToolbar(true);
        // Turns the toolbar's drawer indicator on for this screen.
        enableDrawerIndicator();
        this.drawerLayout = findViewById(R.id.drawer_layout);
        this.navigationView = findViewById(R.id.nav_view);
        // This activity handles the drawer's menu choices itself.
        this.navigationView.setNavigationItemSelectedListener(this);
        AppDrawerToggle toggle = new AppDrawerToggle(this, this, this.drawerLayout, this.toolbar, R.string.drawer_open, R.string.drawer_close);
        this.drawerLayout.addDrawerListener(toggle);
        // Brings the toggle's indicator into line with the drawer's current open or closed state.
        toggle.syncState();
        findViewById(R.id.btn_search).setOnClickListener(new OpenSearchListener(this));
        findViewById(R.id.btn_notifications).setOnClickListener(new OpenNotificationsListener(this));

        String[] titles = getResources().getStringArray(R.array.tab_titles);
        String[] categories = getResources().getStringArray(R.array.tab_categories);
        ArrayList<ReadingItem> tabs = new ArrayList<ReadingItem>();
        // Runs by the titles' length, so tab_categories needs at least as many entries, or the
        // loop throws. Entries pair by index: title 0 goes with category 0.
        for (int i = 0; i < titles.length; i++) {
            tabs.add(new ReadingItem(titles[i], categories[i]));
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        // The fragment manager lets the adapter create and keep the tab pages.
        viewPager.setAdapter(new PagerTitleAdapter(this, getSupportFragmentManager(), tabs));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
