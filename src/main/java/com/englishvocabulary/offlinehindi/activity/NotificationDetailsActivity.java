/*
 * Shows the title and message passed in the Intent, and the "url" extra as a tappable link.
 */
package com.englishvocabulary.offlinehindi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.englishvocabulary.offlinehindi.R;

import app.ui.BaseDrawerActivity;

/**
 * A notification's title and message, and its link, which opens in CustomUrlActivity.
 */
public class NotificationDetailsActivity extends BaseDrawerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);
        setupToolbar(false);
        // Read once, so the link's text and its click target are always the same string.
        String url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_message)).setText(getIntent().getStringExtra("message"));
        TextView link = findViewById(R.id.tv_link);
        link.setText(url);
        // Opens the link in CustomUrlActivity under the same "url" key that it reads.
        link.setOnClickListener(v -> startActivity(new Intent(this, CustomUrlActivity.class).putExtra("url", url)));
    }
}
