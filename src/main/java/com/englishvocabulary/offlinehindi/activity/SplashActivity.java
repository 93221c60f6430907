/*
 * Launcher screen: shows the splash layout and, after a fixed delay, runs a SplashRedirectTask on
 * the main thread.
 */
package com.englishvocabulary.offlinehindi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.englishvocabulary.offlinehindi.R;

import app.ui.BaseDrawerActivity;
import app.ui.SplashRedirectTask;

/**
 * The launcher screen: shows the app's name, then hands over to the main screen.
 */
public class SplashActivity extends BaseDrawerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The task runs 1500 ms later on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashRedirectTask(this), 1500);
    }
}
