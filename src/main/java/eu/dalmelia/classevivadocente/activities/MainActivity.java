package eu.dalmelia.classevivadocente.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import app.activity.BaseActivity;
import app.api.ApiRequest;
import app.api.helper.LoginHandler;
import app.databinding.MainActivityBinding2;
import app.db.DataRepository;
import app.dialogs.DialogManager;
import app.classes.ClassesTabFragment;
import app.dradavo.BachecaFragment;
import app.dradavo.BrowserFragment;
import app.dradavo.PreferenceHelpFragment;
import app.dradavo.SettingsFragment;
import app.extracurricular.ExtracurricularClassesFragment;
import dayview.OverviewFragment;
import app.view.contract.CoordinatorHolder;
import app.view.contract.Resettable;
import app.view.contract.Stoppable;
import app.view.contract.TabLayoutHolder;
import app.view.contract.ToolbarHolder;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Notification;

/**
 * The main screen: the bottom navigation leads to today, the classes, the noticeboard and the
 * register's web home; the menu to the other web pages, the extracurricular groups, settings,
 * help and sign-out. A notification about the noticeboard opens the noticeboard.
 */
public class MainActivity extends BaseActivity implements ToolbarHolder, TabLayoutHolder, CoordinatorHolder,
        Stoppable, Resettable, LoginHandler.FailureListener, ApiRequest.TimeoutListener, DialogManager.DialogListener {

    private MainActivityBinding2 binding;
    private int section;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.main_activity2);
        setSupportActionBar(binding.toolbar);
        binding.navigation.inflateMenu(R.menu.menu_main_navigation);
        binding.navigation.setOnNavigationItemSelectedListener(item -> show(item.getItemId()));
        // Once per start, the user's options and reference lists are brought up to date.
        if (savedInstanceState == null) ((eu.dalmelia.classevivadocente.core.BaseApplication) getApplication()).syncUserData();
        if (savedInstanceState != null) section = savedInstanceState.getInt("section");
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.getString("type") != null
                    && new Notification(extras).getType() == Notification.TYPE.BACHECA) {
                section = R.id.navigation_bacheca;
                binding.navigation.getMenu().findItem(section).setChecked(true);
                showFragment(BachecaFragment.newInstance(new Notification(extras)));
            } else {
                show(R.id.navigation_today);
            }
        }
    }

    private Fragment create(int id) {
        if (id == R.id.navigation_today) return OverviewFragment.newInstance();
        if (id == R.id.navigation_classes) return ClassesTabFragment.newInstance();
        if (id == R.id.navigation_bacheca) return BachecaFragment.createInstance();
        if (id == R.id.navigation_web) return BrowserFragment.newHomeInstance(this);
        if (id == R.id.menu_didattica) return app.dradavo.DidatticaFragment.newInstance();
        if (id == R.id.menu_extra) return ExtracurricularClassesFragment.newInstance();
        if (id == R.id.menu_aula_virtuale) return BrowserFragment.newAulaVirtualeInstance(this);
        if (id == R.id.menu_colloqui) return BrowserFragment.newColloquiInstance(this);
        if (id == R.id.menu_coordinatore) return BrowserFragment.newCoordinatoreInstance(this);
        if (id == R.id.menu_modulistica) return BrowserFragment.newModulisticaInstance(this);
        if (id == R.id.menu_scrutinio) return BrowserFragment.newScrutinioInstance(this);
        if (id == R.id.menu_scrutinio_lode) return BrowserFragment.newScrutinioLodeInstance(this);
        if (id == R.id.menu_settings) return SettingsFragment.newInstance();
        if (id == R.id.menu_help) return PreferenceHelpFragment.newInstance();
        return null;
    }

    private boolean show(int id) {
        Fragment fragment = create(id);
        if (fragment == null) return false;
        section = id;
        showFragment(fragment);
        return true;
    }

    private void showFragment(Fragment fragment) {
        // Each section sets its own title and tabs; the tabs stay hidden where none are set.
        binding.tabs.removeAllTabs();
        binding.tabs.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /** The noticeboard and the Today pages open screens from this activity; the result goes back to the section shown. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_logout) {
            onFailure();
            return true;
        }
        if (item.getItemId() == R.id.menu_profile) {
            eu.dalmelia.loginlibrary.activities.ProfileCard.show(this);
            return true;
        }
        return show(item.getItemId()) || super.onOptionsItemSelected(item);
    }

    @Override
    public Toolbar getToolbar() {
        return binding.toolbar;
    }

    @Override
    public TabLayout getTabLayout() {
        return binding.tabs;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return binding.coordinatorLayout;
    }

    /**
     * A list that finds no connection (the noticeboard, the extracurricular groups) is done at
     * once with what it has stored; the shell says why.
     */
    @Override
    public void stop() {
        Snackbar.make(binding.coordinatorLayout, R.string.error_network, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void reset() {
        show(section);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("section", section);
    }

    /**
     * The server refused the session (or the user signs out): the stored user is dropped and the
     * login screen opens.
     */
    @Override
    public void onFailure() {
        new DataRepository().clearUserData();
        startActivity(new Intent(this, LoaderActivity.class));
        finish();
    }

    @Override
    public void onTimeout() {
        Snackbar.make(binding.coordinatorLayout, R.string.error_timeout, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public boolean onMessage(@NonNull String tag, int action, @Nullable Bundle payload) {
        return false;
    }
}
