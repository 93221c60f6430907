/*
 * Opens one SQLite file holding two tables and reads each table fully into a list of items. The
 * connection is opened in the constructor and kept in db, which callers also use directly for
 * writes such as deletes. Rows are returned in the order the query yields them, with no ORDER BY.
 */
package helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.favorites.FavoriteItem;
import app.notifications.NotificationItem;

/**
 * The app's database: the favorite table, and the notifications table that the push service
 * fills and the app only reads and marks read.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public final SQLiteDatabase db;

    public DatabaseHelper(Context context) {
        // Schema version 1: onCreate runs only when the file does not exist yet.
        super(context, "offlinehindi.db", null, 1);
        // Opened once here, creating the tables on first use, and kept for the helper's life.
        this.db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, post_title TEXT, post_details TEXT)");
        db.execSQL("CREATE TABLE notifications (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, message TEXT, url TEXT, not_status TEXT)");
    }

    public ArrayList<FavoriteItem> readFavorites() {
        ArrayList<FavoriteItem> favorites = new ArrayList<FavoriteItem>();
        Cursor cursor = db.rawQuery("SELECT _id, post_title, post_details FROM favorite", null);
        // An empty table gives an empty list, never null.
        while (cursor.moveToNext()) {
            // Columns are read by position in the SELECT: 0 _id, 1 post_title, 2 post_details.
            favorites.add(new FavoriteItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return favorites;
    }

    /**
     * The message also serves as the row's subtitle; a row is unread until not_status is "read".
     */
    public ArrayList<NotificationItem> readNotifications() {
        ArrayList<NotificationItem> notifications = new ArrayList<NotificationItem>();
        Cursor cursor = db.rawQuery("SELECT _id, title, message, url, not_status FROM notifications", null);
        while (cursor.moveToNext()) {
            // Column 2 is read twice, for both subtitle and message. A not_status of "read" gives
            // unread false; any other value, or null, gives true.
            notifications.add(new NotificationItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(2), cursor.getString(3), !"read".equals(cursor.getString(4))));
        }
        cursor.close();
        return notifications;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
