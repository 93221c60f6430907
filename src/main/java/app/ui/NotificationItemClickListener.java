package app.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.englishvocabulary.offlinehindi.activity.NotificationDetailsActivity;
import com.englishvocabulary.offlinehindi.activity.NotificationListActivity;

import app.listeners.ItemClickListener;

public class NotificationItemClickListener implements ItemClickListener {
    public final NotificationListActivity activity;

    public NotificationItemClickListener(NotificationListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        // Marks the tapped notification read, matching its row by _id, before opening its details.
        int notificationId = this.activity.notifications.get(position).id;
        ContentValues values = new ContentValues();
        values.put("not_status", "read");
        String[] whereArgs = {String.valueOf(notificationId)};
        this.activity.notificationDb.db.update("notifications", values, "_id=?", whereArgs);
        // The extras are keyed "title", "message" and "url". Renaming a key here needs the same
        // change wherever they are read.
        Intent intent = new Intent(this.activity.context, NotificationDetailsActivity.class);
        intent.putExtra("title", this.activity.notifications.get(position).title);
        intent.putExtra("message", this.activity.notifications.get(position).message);
        intent.putExtra("url", this.activity.notifications.get(position).url);
        this.activity.startActivity(intent);
    }
}
