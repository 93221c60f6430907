/*
 * Shows one category of content entries in a vertical RecyclerView. When its view is created, it
 * reads the category id from its arguments and loads a bundled JSON asset of all entries. It keeps
 * only the entries whose category matches and fills the list the adapter was built with. The
 * loading and empty views are toggled around this synchronous load, and a click listener that
 * reads the same items is attached last.
 */
package app.content2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.englishvocabulary.offlinehindi.R;

import app.content.ContentAdapter;
import app.items.ContentItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentListFragment extends Fragment {

    public RecyclerView recyclerView;
    public String categoryId;
    public LinearLayout loadingView;
    public LinearLayout noDataView;

    public ArrayList<ContentItem> items;
    public ContentAdapter adapter = null;



    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
           Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_content_list, container, false);

        // A fresh list is made on each view creation, so entries are not duplicated when the view
        // is rebuilt.
        items=new ArrayList<>();
        // read the category from the fragment arguments
        Bundle args= getArguments();
        if (args != null) {
            categoryId = args.getString("category_id");
        }


        loadingView = v.findViewById(R.id.loadingView);
        noDataView = v.findViewById(R.id.noDataView);

        recyclerView = v.findViewById(R.id.rvContent);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

        adapter = new ContentAdapter(getContext(),getActivity(),items);



        recyclerView.setAdapter(adapter);



        // Recycler view done

        if (loadingView!=null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if(noDataView!=null) {
            noDataView.setVisibility(View.GONE);
        }

        // load json Data

        StringBuffer strContent = new StringBuffer("");
        InputStream input = null;
        BufferedReader buffer = null;
        try {
            // The whole asset is read line by line into one string. Line breaks are dropped, which
            // JSON parsing tolerates.
            input = getActivity().getAssets().open("json/content/contents.json");
            InputStreamReader in = new InputStreamReader(input);
            buffer = new BufferedReader(in);
            String line;
            while ((line = buffer.readLine ()) != null) {
                strContent.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Catching Exception rather than IOException also covers a failed open, where
                // buffer is still null.
                buffer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // load post items

        String jsonString = strContent.toString();
        // If the asset could not be read, parsing throws JSONException, nothing is added and the
        // empty view is shown.
        try {
            JSONObject obj = new JSONObject(jsonString);
            // Get the required object from the above created object
            JSONArray jsonArray = obj.getJSONArray("items");

            // Keep only the items of the selected category
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject item = jsonArray.getJSONObject(i);


                String mTitle = item.getString("title");
                String mCategory = item.getString("category");
                String mContent = item.getString("details");

                // For example, with categoryId "2", only entries whose category string is exactly
                // "2" are kept.
                if(categoryId.equals(mCategory)) {


                    items.add(new ContentItem(mTitle,mCategory,mContent,false));
                }



            }
        } catch (JSONException err) {
            err.printStackTrace();
        }


        // The load runs on the calling thread, so the loading view is hidden again before the view
        // is returned.
        if (loadingView!=null) {
            loadingView.setVisibility(View.GONE);
        }
        if(noDataView!=null) {
            noDataView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // Items were added after the adapter was built, so the adapter is told to redraw.
        adapter.notifyDataSetChanged();
        // The listener keeps this fragment and reads items at tap time, so it sees the filtered
        // list.
        adapter.listener = new ContentItemClickListener(this);



        return v;
    }
}
