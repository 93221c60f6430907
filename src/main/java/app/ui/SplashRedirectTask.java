package app.ui;

import com.englishvocabulary.offlinehindi.activity.MainActivity;
import com.englishvocabulary.offlinehindi.activity.SplashActivity;

import navigation.ActivityLauncher;

public class SplashRedirectTask implements Runnable {
    public final SplashActivity activity;

    public SplashRedirectTask(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Opens MainActivity from the splash screen with the launcher flag true.
        ActivityLauncher.getInstance().open(this.activity.activity, MainActivity.class, true);
    }
}
