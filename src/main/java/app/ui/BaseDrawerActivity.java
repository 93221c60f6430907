package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.englishvocabulary.offlinehindi.R;
import com.google.android.material.navigation.NavigationView;

import helpers.ConfirmDialog;
import support.CompatActivity;

/**
 * Base screen with a toolbar and optional loading and no-data panels. Null panels are skipped, so
 * the show and hide methods are safe to call before findLoadingViews.
 */
public class BaseDrawerActivity extends CompatActivity implements NavigationView.a_2, ConfirmDialog.ResultListener {
    public Activity activity;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Toolbar toolbar;
    public LinearLayout loadingView;
    public LinearLayout noDataView;

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }

    public void setupToolbar(boolean showHomeAsUp) {
        // Call only after the content view is set, because it looks up R.id.toolbar in that
        // layout.
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        getCompatDelegate().setToolbar(toolbar);
        getCompatActionBar().setHomeAsUpEnabled(showHomeAsUp);
    }

    public void setActionBarTitle(String title) {
        if(getCompatActionBar() != null) {
            getCompatActionBar().setTitle(title);
        }
    }

    public void showNoData() {
        LinearLayout linearLayout = this.loadingView;
        if(linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }

        linearLayout = this.noDataView;
        if(linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        LinearLayout linearLayout = this.loadingView;
        if(linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }

        linearLayout = this.noDataView;
        if(linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDialogResult(Boolean status, String tag) {
        // Only a positive result from the dialog tagged "exit" finishes this activity and the ones
        // below it in the task. status is unboxed, so it must not be null.
        if(status && tag.equals("exit")) {
            this.activity.finishAffinity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that onDialogResult can finish the task through this instance.
        this.activity = this;
        this.getApplicationContext();
    }

    public void enableDrawerIndicator() {
        if(this.getCompatActionBar() != null) {
            this.getCompatActionBar().setHomeButtonEnabled(true);
            this.getCompatActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public void hideLoadingAndNoData() {
        LinearLayout linearLayout = this.loadingView;
        if(linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }

        linearLayout = this.noDataView;
        if(linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
    }

    public void findLoadingViews() {
        // Call after the content view is set. An id missing from the layout leaves its field null.
        this.loadingView = findViewById(R.id.loadingView);
        this.noDataView = findViewById(R.id.noDataView);
    }
}
