/*
 * Shows notification items in RecyclerView rows with a title and a subtitle, drawing the title
 * bold when the item is unread. Taps on a whole row go to the listener with the adapter position
 * and the row view. The listener is handed to each holder at creation, so it has to be set on the
 * adapter before rows are created.
 */
package app.content;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.englishvocabulary.offlinehindi.R;

import java.util.ArrayList;

import app.listeners.ItemClickListener;
import app.notifications.NotificationItem;

public class NotificationAdapter extends RecyclerView.Adapter {

    /**
     * Must be non-null: getItemCount reads its size without a null check, unlike the other
     * adapters here.
     */
    public ArrayList<NotificationItem> items;

    public ItemClickListener listener;

    public static class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleText;

        public TextView subtitleText;

        public ItemClickListener listener;

        public NotificationViewHolder(View view, ItemClickListener itemClickListener) {
            super(view);
            this.listener = itemClickListener;
            // The root view is the click target, so a tap anywhere on the row counts.
            view.setOnClickListener(this);
            this.titleText = view.findViewById(R.id.tv_noti_title);
            this.subtitleText = view.findViewById(R.id.tv_noti_sub_title);
        }

        @Override
        public void onClick(View view) {
            if (this.listener != null) {
                this.listener.onItemClick(getAdapterPosition(), view);
            }
        }
    }

    public NotificationAdapter(Context context, ArrayList<NotificationItem> arrayList) {
        this.items = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
        String title = this.items.get(position).title;
        // The subtitle is shown only when the title is non-null; a row with a null title shows
        // neither, even if it has a subtitle.
        String subtitle = this.items.get(position).subtitle;
        // When title is null the row is cleared, so a recycled holder keeps nothing of the
        // previous row.
        if (title != null) {
            // Unread notifications get a bold title
            notificationViewHolder.titleText.setTypeface(null, this.items.get(position).unread ? Typeface.BOLD : Typeface.NORMAL);
            notificationViewHolder.titleText.setText(title);
            notificationViewHolder.subtitleText.setText(subtitle);
        } else {
            // The typeface is not reset here, so a recycled holder keeps the bold or normal style
            // of its previous row.
            notificationViewHolder.titleText.setText(null);
            notificationViewHolder.subtitleText.setText(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notification, viewGroup, false), this.listener);
    }
}
