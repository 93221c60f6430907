/*
 * Binds a list of content items into RecyclerView rows: each row shows the item's title parsed as
 * HTML and one of five question icons picked at random. The holder forwards row taps to the
 * adapter's listener, passing the adapter position and the clicked view. The listener is read when
 * a holder is created, so it must be set on the adapter before the RecyclerView creates its rows;
 * holders made earlier keep the old value.
 */
package app.content;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.englishvocabulary.offlinehindi.R;

import java.util.ArrayList;
import java.util.Random;

import androidx.core.content.ContextCompat;
import app.items.ContentItem;
import app.listeners.ItemClickListener;

public class ContentAdapter extends RecyclerView.Adapter {

    /**
     * Backing list; it may be null, in which case the adapter reports zero rows.
     */
    public ArrayList<ContentItem> items;

    public Context context;

    public ItemClickListener listener;

    public static class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView postImage;

        public TextView titleText;

        public ItemClickListener listener;

        public ContentViewHolder(View view, ItemClickListener itemClickListener) {
            super(view);
            this.listener = itemClickListener;
            this.postImage = view.findViewById(R.id.post_img);
            this.titleText = view.findViewById(R.id.title_text);
            // Clicks are taken on the lyt_container child rather than on the root view.
            view.findViewById(R.id.lyt_container).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (this.listener != null) {
                // getAdapterPosition is NO_POSITION (-1) while the row is being removed or its
                // change awaits layout; the listener receives that value as is.
                this.listener.onItemClick(getAdapterPosition(), view);
            }
        }
    }

    public ContentAdapter(Context context, Activity activity, ArrayList<ContentItem> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public int getItemCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        ContentItem contentItem = this.items.get(position);
        contentViewHolder.titleText.setText(Html.fromHtml(contentItem.title));
        // nextInt(5) yields 0 to 4, so nextInt is 1 to 5; a roll of 3 picks ic_question3. The icon
        // is chosen anew on each bind, so a row can show a different icon after it scrolls back
        // into view.
        int nextInt = new Random().nextInt(5) + 1;
        if (nextInt != 1) {
            if (nextInt != 2) {
                if (nextInt != 3) {
                    if (nextInt != 4) {
                        if (nextInt != 5) {
                            return;
                        }
                        contentViewHolder.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question5));
                        return;
                    }
                    contentViewHolder.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question4));
                    return;
                }
                contentViewHolder.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question3));
                return;
            }
            contentViewHolder.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question2));
            return;
        }
        contentViewHolder.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_content_recycler, viewGroup, false), this.listener);
    }
}
