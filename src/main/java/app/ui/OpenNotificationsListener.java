package app.ui;

import android.view.View;

import com.englishvocabulary.offlinehindi.activity.MainActivity;
import com.englishvocabulary.offlinehindi.activity.NotificationListActivity;

import navigation.ActivityLauncher;

public class OpenNotificationsListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenNotificationsListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the notification list with the launcher flag false; SplashRedirectTask passes
        // true.
        ActivityLauncher.getInstance().open(this.activity.context, NotificationListActivity.class, false);
    }
}
