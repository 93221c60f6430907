package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import support.DrawerToggle;

public class AppDrawerToggle extends DrawerToggle {
    @Override
    public void onDrawerOpened(View drawerView) {
        // Open is position 1 and closed is 0. The description changes only while the indicator is
        // enabled.
        this.setPosition(1f);
        if(this.indicatorEnabled) {
            this.delegate.setDescription(this.openStateDescRes);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Mirrors onDrawerOpened for the closed state.
        this.setPosition(0f);
        if(this.indicatorEnabled) {
            this.delegate.setDescription(this.closedStateDescRes);
        }
    }

    public AppDrawerToggle(BaseDrawerActivity owner, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
    }
}
