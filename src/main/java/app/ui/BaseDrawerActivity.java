package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.englishvocabulary.offlinehindi.R;
import com.englishvocabulary.offlinehindi.activity.FavoriteListActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.List;

import app.settings.Preferences;
import helpers.ConfirmDialog;
import navigation.ActivityLauncher;

/**
 * Base screen with a toolbar and optional loading and no-data panels. Null panels are skipped, so
 * the show and hide methods are safe to call before findLoadingViews.
 */
public class BaseDrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ConfirmDialog.ResultListener {
    public Activity activity;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Toolbar toolbar;
    public LinearLayout loadingView;
    public LinearLayout noDataView;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    public void setupToolbar(boolean showHomeAsUp) {
        // Call only after the content view is set, because it looks up R.id.toolbar in that
        // layout.
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setActionBarTitle(String title) {
        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void showNoData() {
        if(this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }

        if(this.noDataView != null) {
            this.noDataView.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        if(this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }

        if(this.noDataView != null) {
            this.noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * The drawer's menu: favorites, the three text sizes (each item's title is the size's string)
     * and exit, which asks first.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_favorites) {
            ActivityLauncher.getInstance().open(this, FavoriteListActivity.class, false);
        } else if (id == R.id.nav_exit) {
            ConfirmDialog.newInstance(getString(R.string.exit), getString(R.string.exit_message), getString(R.string.yes), getString(R.string.no), "exit").show(getSupportFragmentManager(), "dialog_fragment");
        } else {
            Preferences.getInstance(this).setTextSize(item.getTitle().toString());
        }
        this.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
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
    }

    public void enableDrawerIndicator() {
        if(this.getSupportActionBar() != null) {
            this.getSupportActionBar().setHomeButtonEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public void hideLoadingAndNoData() {
        if(this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }

        if(this.noDataView != null) {
            this.noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the adapter's rows in the layout's R.id.recycler_view, one under the other.
     */
    public void showList(RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void showNoDataIfEmpty(List<?> items) {
        if(items.isEmpty()) {
            showNoData();
        }
        else {
            hideLoadingAndNoData();
        }
    }

    public void findLoadingViews() {
        // Call after the content view is set. An id missing from the layout leaves its field null.
        this.loadingView = findViewById(R.id.loadingView);
        this.noDataView = findViewById(R.id.noDataView);
    }
}
