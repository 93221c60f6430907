package app.content;

import android.app.Activity;
import android.text.Html;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.h0_2;

import java.util.ArrayList;

import app.reading.ReadingItem;

public class PagerTitleAdapter extends h0_2 {

    public ArrayList<ReadingItem> items;

    public PagerTitleAdapter(Activity activity, FragmentManager fragmentManager, ArrayList<ReadingItem> arrayList) {
        super(fragmentManager);
        this.items = arrayList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are parsed as HTML. position must be a valid index into items.
        return Html.fromHtml(this.items.get(position).title);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }
}
