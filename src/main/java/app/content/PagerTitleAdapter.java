/*
 * Feeds a tabbed ViewPager from reading items: each page title is the item's title parsed as HTML,
 * and each page is a new ContentListFragment for the item's category. As a
 * FragmentStatePagerAdapter it lets pages that leave the window be destroyed and rebuilt from
 * saved state, so getItem must build a fresh fragment every time.
 */
package app.content;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import app.content2.ContentListFragment;
import app.reading.ReadingItem;

public class PagerTitleAdapter extends FragmentStatePagerAdapter {

    public ArrayList<ReadingItem> items;

    public PagerTitleAdapter(Activity activity, FragmentManager fragmentManager, ArrayList<ReadingItem> arrayList) {
        super(fragmentManager);
        this.items = arrayList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Html.fromHtml(this.items.get(position).title);
    }

    /**
     * Each tab lists its category: the fragment gets it under "category_id".
     */
    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putString("category_id", this.items.get(position).category);
        ContentListFragment fragment = new ContentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }
}
