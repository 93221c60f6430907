/*
 * Binds favorite items into RecyclerView rows showing an HTML-parsed title and a randomly chosen
 * question icon. Each row has two click targets, the delete button and the container, and both
 * report to the same listener with the adapter position and the clicked view, so the listener must
 * tell them apart by the view it receives. The listener is captured when a holder is created, so
 * it must be assigned before rows are made.
 */
package app.content;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.englishvocabulary.offlinehindi.R;

import java.util.ArrayList;
import java.util.Random;

import androidx.core.content.ContextCompat;
import app.favorites.FavoriteItem;
import app.listeners.ItemClickListener;

public class FavoriteAdapter extends RecyclerView.Adapter {

    /**
     * Backing list; null yields zero rows.
     */
    public ArrayList<FavoriteItem> items;

    public Context context;

    public ItemClickListener listener;

    public static class FavoriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView postImage;

        public TextView titleText;

        public ImageButton deleteButton;

        public LinearLayout container;

        public ItemClickListener listener;

        public FavoriteViewHolder(View view, ItemClickListener itemClickListener) {
            super(view);
            this.listener = itemClickListener;
            this.postImage = view.findViewById(R.id.post_img);
            this.titleText = view.findViewById(R.id.title_text);
            this.deleteButton = view.findViewById(R.id.btn_delete);
            this.container = view.findViewById(R.id.lyt_container);
            // Both the button and the container route to onClick, which forwards the view that was
            // tapped.
            this.deleteButton.setOnClickListener(this);
            this.container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (this.listener != null) {
                // The position is taken at click time, so it follows later inserts and removals;
                // it is NO_POSITION (-1) while the row's change is pending layout.
                this.listener.onItemClick(getAdapterPosition(), view);
            }
        }
    }

    public FavoriteAdapter(Context context, Activity activity, ArrayList<FavoriteItem> arrayList) {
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
        FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder) holder;
        FavoriteItem favoriteItem = this.items.get(position);
        favoriteViewHolder.titleText.setText(Html.fromHtml(favoriteItem.title));
        // nextInt is 1 to 5 because nextInt(5) gives 0 to 4, plus one; for example 2 selects
        // ic_question2. Being random per bind, the icon is not tied to the item and may change
        // when a row is rebound.
        int nextInt = new Random().nextInt(5) + 1;
        if (nextInt != 1) {
            if (nextInt != 2) {
                if (nextInt != 3) {
                    if (nextInt != 4) {
                        if (nextInt != 5) {
                            return;
                        }
                        favoriteViewHolder.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question5));
                        return;
                    }
                    favoriteViewHolder.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question4));
                    return;
                }
                favoriteViewHolder.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question3));
                return;
            }
            favoriteViewHolder.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question2));
            return;
        }
        favoriteViewHolder.postImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_question1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FavoriteViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_favorite_recycler, viewGroup, false), this.listener);
    }
}
