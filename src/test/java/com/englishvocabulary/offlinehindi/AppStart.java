/*
 * Runs the app's start-up path inside Robolectric and prints what the main screen shows. main runs
 * the Host test through JUnitCore, prints each failure's trace and exits with 0 or 1. Host builds
 * the splash screen and advances the main looper so its delayed work runs. It then builds the main
 * screen from the intent the splash recorded, and prints the app name, every tab title with the
 * selected one marked, and the title of each row the list has laid out.
 */
package com.englishvocabulary.offlinehindi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.englishvocabulary.offlinehindi.activity.MainActivity;
import com.englishvocabulary.offlinehindi.activity.SplashActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric: from SplashActivity to the main screen, whose tab titles
 * and first tab's rows it prints. The host's part is to start the activity that the app asks for.
 */
public class AppStart {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status lets a script tell a passing run (0) from a failing one (1).
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void run() {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Advances the paused main looper by two seconds so work the splash posted within that
            // window runs and its activity start is recorded.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Robolectric only records a started activity instead of launching it, so this intent
            // is the only link from the splash to the main screen.
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Drains tasks the main screen posted during setup, such as list and tab population,
            // before its views are read.
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println(main.getString(R.string.app_name));
            TabLayout tabs = main.findViewById(R.id.tab_layout);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println((tabs.getSelectedTabPosition() == i ? "[*] " : "[ ] ") + tabs.getTabAt(i).getText());
            }
            RecyclerView rows = main.findViewById(R.id.rvContent);
            // getChildCount counts only rows the RecyclerView has attached, so a long list prints
            // just the rows that fit on screen.
            for (int i = 0; i < rows.getChildCount(); i++) {
                System.out.println("    " + ((TextView) rows.getChildAt(i).findViewById(R.id.title_text)).getText());
            }
        }
    }
}
