package app.ui;

import android.view.View;

import com.englishvocabulary.offlinehindi.activity.MainActivity;
import com.englishvocabulary.offlinehindi.activity.SearchActivity;

import navigation.ActivityLauncher;

public class OpenSearchListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenSearchListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens search from the main screen with the launcher flag false.
        ActivityLauncher.getInstance().open(this.activity.context, SearchActivity.class, false);
    }
}
