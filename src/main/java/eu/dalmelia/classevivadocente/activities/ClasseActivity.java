package eu.dalmelia.classevivadocente.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import app.databinding.MainActivityBinding2;
import app.lessons.LessonsTabsFragment;
import app.ui.agenda.AgendaFragment;
import app.ui.agenda.GradesFragment;
import app.ui.agenda.NotesFragment;
import app.ui.agenda.RegistryFragment;
import app.view.contract.CoordinatorHolder;
import app.view.contract.TabLayoutHolder;
import app.view.contract.ToolbarHolder;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Subject;

/**
 * One class: register, agenda, notes, grades and lessons, switched by the bottom navigation. The
 * factories only choose the section that opens first.
 */
public class ClasseActivity extends BaseDialogActivity<MainActivityBinding2>
        implements ToolbarHolder, TabLayoutHolder, CoordinatorHolder {

    private static final String BUNDLE_CLASS = "BUNDLE_CLASS";
    private static final String BUNDLE_SUBJECT = "BUNDLE_SUBJECT";
    private static final String BUNDLE_POSITION = "BUNDLE_POSITION";

    /* Sections, in the order of the bottom navigation; each is also its menu item id */
    private static final int SECTION_REGISTRY = 0;
    private static final int SECTION_AGENDA = 1;
    private static final int SECTION_NOTES = 2;
    private static final int SECTION_GRADES = 3;
    private static final int SECTION_LESSONS = 4;

    private Classe classe;
    private Subject subject;
    private int section;

    private static Intent createIntent(Context context, Classe classe, Subject subject, int section) {
        Intent intent = new Intent(context, ClasseActivity.class);
        intent.putExtra(BUNDLE_CLASS, classe);
        intent.putExtra(BUNDLE_SUBJECT, subject);
        intent.putExtra(BUNDLE_POSITION, section);
        return intent;
    }

    public static Intent createRegistryIntent(Context context, Classe classe) {
        return createIntent(context, classe, null, SECTION_REGISTRY);
    }

    public static Intent createAgendaIntent(Context context, Classe classe) {
        return createIntent(context, classe, null, SECTION_AGENDA);
    }

    public static Intent createNotesIntent(Context context, Classe classe) {
        return createIntent(context, classe, null, SECTION_NOTES);
    }

    public static Intent createGradesIntent(Context context, Classe classe, Subject subject) {
        return createIntent(context, classe, subject, SECTION_GRADES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.main_activity2);

        Bundle extras = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        classe = extras.getParcelable(BUNDLE_CLASS);
        subject = extras.getParcelable(BUNDLE_SUBJECT);
        section = extras.getInt(BUNDLE_POSITION);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(classe.getClassName());

        Menu menu = binding.navigation.getMenu();
        menu.add(Menu.NONE, SECTION_REGISTRY, SECTION_REGISTRY, R.string.lbl_class_registry);
        menu.add(Menu.NONE, SECTION_AGENDA, SECTION_AGENDA, R.string.lbl_agenda);
        menu.add(Menu.NONE, SECTION_NOTES, SECTION_NOTES, R.string.lbl_annotations);
        menu.add(Menu.NONE, SECTION_GRADES, SECTION_GRADES, R.string.lbl_grades);
        menu.add(Menu.NONE, SECTION_LESSONS, SECTION_LESSONS, R.string.lbl_lessons);
        binding.navigation.setSelectedItemId(section);
        binding.navigation.setOnItemSelectedListener(this::onSectionSelected);

        // A recreated activity gets its section fragment back from the fragment manager
        if (savedInstanceState == null) {
            showSection(section);
        }
    }

    private boolean onSectionSelected(MenuItem item) {
        if (item.getItemId() != section) {
            showSection(item.getItemId());
        }
        return true;
    }

    private void showSection(int section) {
        this.section = section;
        // Only the lessons section uses the tabs, and it shows them itself
        binding.tabs.setupWithViewPager(null);
        binding.tabs.setVisibility(View.GONE);
        animateShowBottomNavigation();

        Fragment fragment;
        switch (section) {
            case SECTION_AGENDA:
                fragment = AgendaFragment.newInstance(classe);
                break;
            case SECTION_NOTES:
                fragment = NotesFragment.newInstance(this, classe);
                break;
            case SECTION_GRADES:
                fragment = GradesFragment.newInstance(classe, subject);
                break;
            case SECTION_LESSONS:
                fragment = LessonsTabsFragment.newInstance(classe);
                break;
            default:
                fragment = RegistryFragment.newInstance(classe);
                break;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(binding.container.getId(), fragment)
                .commit();
    }

    /** Called by the register when its selection ends. */
    public void animateShowBottomNavigation() {
        binding.navigation.animate().translationY(0);
    }

    /** Called by the register when a selection starts, to give the list the whole height. */
    public void animateHideBottomNavigation() {
        binding.navigation.animate().translationY(binding.navigation.getHeight());
    }

    /**
     * The sections start their screens from the activity, so the results come here and are handed
     * to the section shown. A change made there is passed on to whoever opened the class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(binding.container.getId());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(BUNDLE_CLASS, classe);
        outState.putParcelable(BUNDLE_SUBJECT, subject);
        outState.putInt(BUNDLE_POSITION, section);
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
}
