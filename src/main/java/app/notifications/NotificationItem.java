/*
 * Holder of one notification row as DatabaseHelper reads it; the subtitle is filled from the
 * message column.
 */
package app.notifications;

/**
 * A row of the notifications table; unread until not_status is "read".
 */
public class NotificationItem {
    public int id;
    public String title;
    public String subtitle;
    public String message;
    public String url;
    /**
     * True for any not_status other than "read", including null.
     */
    public boolean unread;

    public NotificationItem(int id, String title, String subtitle, String message, String url, boolean unread) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.url = url;
        this.unread = unread;
    }
}
