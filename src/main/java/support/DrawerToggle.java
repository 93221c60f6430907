/*
 * Extends the appcompat drawer toggle with public state. The drawer-arrow position, the indicator
 * flag and the two navigation-button descriptions can be read and set directly. A small delegate
 * writes a description onto the toolbar's navigation button. The constructor pairs each drawer
 * state with the description of what a tap would do next.
 */
package support;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * ActionBarDrawerToggle with the members it keeps private opened to subclasses: the arrow's
 * position, the indicator flag, the two descriptions and the delegate that shows them.
 */
public class DrawerToggle extends ActionBarDrawerToggle {
    public final Delegate delegate;
    public boolean indicatorEnabled = true;
    // While the drawer is open the button closes it, so the open state shows the close description.
    public final int openStateDescRes;
    public final int closedStateDescRes;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        // The delegate keeps the same toolbar the superclass was given, so descriptions set
        // through it land on the visible navigation button.
        this.delegate = new Delegate(toolbar);
        // The superclass takes its two ids in open-then-close order, and they are stored here
        // crosswise.
        this.openStateDescRes = closeDrawerContentDescRes;
        this.closedStateDescRes = openDrawerContentDescRes;
    }

    /**
     * 0 shows the menu icon, 1 the arrow; the arrow points back once the drawer is fully open.
     */
    public void setPosition(float position) {
        DrawerArrowDrawable arrow = getDrawerArrowDrawable();
        // Mirroring changes only at the two ends. A mid-slide value such as 0.4 keeps the mirror
        // chosen at the last end reached, so the arrow does not flip while the drawer is dragged.
        if (position == 1f || position == 0f) {
            arrow.setVerticalMirror(position == 1f);
        }
        arrow.setProgress(position);
    }

    @Override
    public void setDrawerIndicatorEnabled(boolean enable) {
        super.setDrawerIndicatorEnabled(enable);
        // Kept after the super call so the field tracks the value the toggle actually received.
        this.indicatorEnabled = enable;
    }

    /**
     * Describes the toolbar's navigation button.
     */
    public static class Delegate {
        public final Toolbar toolbar;

        public Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public void setDescription(int resId) {
            this.toolbar.setNavigationContentDescription(resId);
        }
    }
}
