/*
 * Loads every word of contents.json into memory once. The keyboard's search action filters them by
 * title into the list that the adapter shows. contents holds all words and items holds the current
 * matches; the adapter shares items, so search changes it in place.
 */
package com.englishvocabulary.offlinehindi.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.englishvocabulary.offlinehindi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Scanner;

import app.content.SearchAdapter;
import app.items.ContentItem;
import app.ui.BaseDrawerActivity;
import app.ui.SearchItemClickListener;

/**
 * Searches the titles of every word in contents.json when the keyboard's search action is pressed.
 */
public class SearchActivity extends BaseDrawerActivity {
    public Context context;
    public ArrayList<ContentItem> contents = new ArrayList<ContentItem>();
    public ArrayList<ContentItem> items = new ArrayList<ContentItem>();
    public SearchAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setupToolbar(false);
        this.context = this;
        // try-with-resources closes the Scanner, and with it the asset stream, even when parsing
        // fails.
        try (Scanner scanner = new Scanner(getAssets().open("json/content/contents.json"), "UTF-8")) {
            // The "\\A" delimiter makes next() return the whole file as one token. The file must
            // be an object with an "items" array.
            JSONArray array = new JSONObject(scanner.useDelimiter("\\A").next()).getJSONArray("items");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // Every entry needs title, category and details strings, or getString throws and
                // the loop stops at that entry.
                this.contents.add(new ContentItem(item.getString("title"), item.getString("category"), item.getString("details"), false));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        this.adapter = new SearchAdapter(this, this, this.items);
        this.adapter.listener = new SearchItemClickListener(this);
        showList(this.adapter);
        EditText queryField = findViewById(R.id.et_search);
        // Any editor action runs the search, and returning true consumes the action.
        queryField.setOnEditorActionListener((view, actionId, event) -> {
            search(view.getText().toString());
            return true;
        });
    }

    /**
     * Lists the words whose title holds the query, in any case; a blank query lists none.
     */
    public void search(String query) {
        this.items.clear();
        // Trimmed and lower-cased with Locale.ROOT on both sides: " Apple " becomes "apple", which
        // matches the title "Pineapple".
        String needle = query.trim().toLowerCase(Locale.ROOT);
        if (!needle.isEmpty()) {
            for (ContentItem item : this.contents) {
                if (item.title.toLowerCase(Locale.ROOT).contains(needle)) {
                    this.items.add(item);
                }
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}
