/*
 * Binds content items into RecyclerView rows with an HTML-parsed title and a random question icon,
 * using the item_search_recycler layout. A tap on the row's lyt_container is forwarded to the
 * listener along with the adapter position and the view. The holder captures the listener when it
 * is created, so setting it later does not reach holders that already exist.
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

public class SearchAdapter extends RecyclerView.Adapter {

    /**
     * Backing list; when null the adapter reports zero rows and binds nothing.
     */
    public ArrayList<ContentItem> items;

    public Context context;

    public ItemClickListener listener;

    public static class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView postImage;

        public TextView titleText;

        public ItemClickListener listener;

        public SearchViewHolder(View view, ItemClickListener itemClickListener) {
            super(view);
            this.listener = itemClickListener;
            this.postImage = view.findViewById(R.id.post_img);
            this.titleText = view.findViewById(R.id.title_text);
            view.findViewById(R.id.lyt_container).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (this.listener != null) {
                // The position is read at click time; it is NO_POSITION (-1) if the row is being
                // removed or awaiting layout.
                this.listener.onItemClick(getAdapterPosition(), view);
            }
        }
    }

    public SearchAdapter(Context context, Activity activity, ArrayList<ContentItem> arrayList) {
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
        SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
        ContentItem contentItem = this.items.get(position);
        // Html.fromHtml renders tags in the title, so markup shows as styling rather than raw
        // text.
        searchViewHolder.titleText.setText(Html.fromHtml(contentItem.title));
        // The roll is 1 to 5 since nextInt(5) returns 0 to 4; a roll of 4 picks ic_question4. A
        // new Random is made on each bind and the pick is not stored, so a rebound row may change
        // icon.
        int nextInt = new Random().nextInt(5) + 1;
        if (nextInt != 1) {
            if (nextInt != 2) {
                if (nextInt != 3) {
                    if (nextInt != 4) {
                        if (nextInt != 5) {
                            return;
                        }
                        searchViewHolder.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question5));
                        return;
                    }
                    searchViewHolder.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question4));
                    return;
                }
                searchViewHolder.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question3));
                return;
            }
            searchViewHolder.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question2));
            return;
        }
        searchViewHolder.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_recycler, viewGroup, false), this.listener);
    }
}
