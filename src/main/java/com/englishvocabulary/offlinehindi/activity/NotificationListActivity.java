/*
 * Lists the notifications table. onCreate builds the adapter around one list, and onResume refills
 * that list from the database each time the screen becomes visible.
 */
package com.englishvocabulary.offlinehindi.activity;

import android.content.Context;
import android.os.Bundle;

import com.englishvocabulary.offlinehindi.R;

import java.util.ArrayList;

import app.content.NotificationAdapter;
import app.notifications.NotificationItem;
import app.ui.BaseDrawerActivity;
import app.ui.NotificationItemClickListener;
import helpers.DatabaseHelper;

/**
 * The notifications table as a list, unread ones in bold.
 */
public class NotificationListActivity extends BaseDrawerActivity {
    public Context context;
    /**
     * Created once and only refilled in place, because the adapter keeps this same instance.
     */
    public ArrayList<NotificationItem> notifications = new ArrayList<NotificationItem>();
    public DatabaseHelper notificationDb;
    public NotificationAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setupToolbar(false);
        findLoadingViews();
        this.context = this;
        this.notificationDb = new DatabaseHelper(this);
        this.adapter = new NotificationAdapter(this, this.notifications);
        this.adapter.listener = new NotificationItemClickListener(this);
        // At this point the list is still empty; the first rows arrive in onResume, which always
        // runs after onCreate.
        showList(this.adapter);
    }

    /**
     * Read again on every return, so that a notification opened meanwhile shows as read.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before refilling, so a row is never listed twice.
        this.notifications.clear();
        this.notifications.addAll(this.notificationDb.readNotifications());
        this.adapter.notifyDataSetChanged();
        showNoDataIfEmpty(this.notifications);
    }
}
