/*
 * Shows a class's students with their grades for one subject and period, and lets the user filter,
 * search, open a student's grades and add grades. onCreate restores the class and subject and
 * registers the "VIEW_NO_DATA" and "VIEW_DATA" callbacks; setupViews then starts the components
 * and grades loads and builds the adapter. Loaded components choose the period and rebuild the
 * legend, while loaded grades refresh the adapter and switch between the empty text and the list.
 * The filter dialog, returning activities and onResume all lead back to loadGrades, and the
 * adapter is kept in step with the shared subject and period fields.
 */
package app.ui.agenda;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import app.agenda.ClassGradesAdapter;
import app.core.CallbackRegistry;
import app.databinding.FabListBinding;
import app.databinding.GradesLegendItemBinding;
import app.dradavo.BrowserBaseFragment;
import app.fab.FabHideOnScroll;
import app.loaders.ApiLoader;
import app.loaders.ComponentRequest;
import app.loaders.GradesLoader;
import dialogs.FilterGradesDialog;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import ui.search.BachecaSearchListener;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.BrowserActivity;
import eu.dalmelia.classevivadocente.activities.GradesActivity;
import eu.dalmelia.classevivadocente.activities.forms.AddGradeActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.components.Component;
import eu.dalmelia.classevivadocente.models.components.ComponentAggregator;
import eu.dalmelia.classevivadocente.models.components.Level;
import eu.dalmelia.classevivadocente.models.components.Period;
import eu.dalmelia.classevivadocente.models.student.Student;

import java.util.List;
import java.util.Map;

public class GradesFragment extends BrowserBaseFragment<FabListBinding> {

    /**
     * Each request code takes the next value of BaseApplication.timeout when the class
     * initialises, so the two codes are consecutive and onActivityResult can tell the two launched
     * screens apart.
     */
    @SuppressWarnings("FieldCanBeLocal") private final static int gradesRequestCode = BaseApplication.timeout++;
    @SuppressWarnings("FieldCanBeLocal") private final static int addGradeRequestCode = BaseApplication.timeout++;

    private Classe classe;
    private ClassGradesAdapter adapter;

    private Period period;
    private Subject subject;

    private FabHideOnScroll scrollHandler;
    /**
     * Handed to the adapter in setupList, so a period tap on a student row opens the add-grade
     * screen for that student.
     */
    private ClassGradesAdapter.PeriodListener gradeListener = (student, period) ->
            openAddGrade(student, period);

    /**
     * Runs after the filter dialog is confirmed. The adapter gets the new subject and period
     * before the reload, so rows redraw for the new selection even before the grades arrive.
     */
    private void applyFilter(Subject subject, Period period) {
        this.subject = subject;
        this.period = period;

        if (adapter != null) {
            adapter.setSubjectPeriod(subject, period);
        }
        loadGrades();
    }

    /**
     * createPresenter may return null, and then nothing is loaded and the legend keeps its current
     * items. The FETCH request for this class and subject reports back through onComponentsLoaded.
     */
    private void loadComponents() {
        ComponentRequest componentRequest = (ComponentRequest) createPresenter(BaseApplication.DaoKey.COMPONENTS);
        if (componentRequest != null) {
            componentRequest
                    .setCallback(componentAggregator -> onComponentsLoaded(componentAggregator))
                    .setFilter(progressListener)
                    .setOrdering(presenterCallback);
            componentRequest.load(ApiLoader.LoadMode.FETCH, classe, subject);
        }
    }

    /**
     * Created in onCreate, so every method that runs a view-state callback relies on onCreate
     * having run first.
     */
    private CallbackRegistry stateManager;

    /**
     * With no loader available, the view state is still settled from what the adapter already
     * holds: a null or empty adapter shows the empty text, and a filled one shows the list.
     */
    private void loadGrades() {
        GradesLoader gradesLoader = (GradesLoader) createPresenter(BaseApplication.DaoKey.GRADES);
        if (gradesLoader != null) {
            gradesLoader
                    .setCallback(gradesList -> onGradesLoaded(gradesList))
                    .setFilter(() -> onGradesError())
                    .setOrdering(presenterCallback);
            gradesLoader.loadForClassSubject(ApiLoader.LoadMode.FETCH, classe, subject);
        } else {
            stateManager.runCallback(adapter == null || adapter.isEmpty() ? "VIEW_NO_DATA" : "VIEW_DATA");
        }
    }

    /**
     * The dialog targets this fragment under the "DIALOG_FILTER" tag, and onMessage matches that
     * tag to apply the chosen subject and period.
     */
    private void showFilterDialog() {
        if (getActivity() != null) {
            FilterGradesDialog.newInstance(classe)
                    .theme(R.style.DialogTheme)
                    .cancelable(true)
                    .show(this, "DIALOG_FILTER");
        }
    }

    /**
     * Needs classe, subject and stateManager from onCreate. The new adapter is usually still empty
     * here, so the empty text shows until grades load.
     */
    private void setupList() {
        adapter = new ClassGradesAdapter(classe);
        adapter.setSubjectPeriod(subject, period);
        adapter.setStudentListener(student -> openGradeDetail(student));
        adapter.setPeriodListener(this.gradeListener);
        binding.recyclerView.setAdapter(adapter);
        stateManager.runCallback(adapter.isEmpty() ? "VIEW_NO_DATA" : "VIEW_DATA");
    }

    /**
     * The search box filters whichever adapter exists when the menu is created.
     */
    private void setupSearch(Menu menu) {
        MenuItem actionBar = menu.findItem(R.id.action_search);
        if (actionBar != null) {
            SearchView searchView = (SearchView) actionBar.getActionView();
            searchView.setOnQueryTextListener(new BachecaSearchListener(adapter));
        }
    }

    /**
     * The subject's current period takes priority, and otherwise the first loaded period is used.
     * If there are none, period stays null, no legend is built and add-grade actions do nothing.
     */
    private void onComponentsLoaded(ComponentAggregator componentAggregator) {
        period = subject.getCurrentPeriod();
        if (period == null) {
            final List<Period> periods = componentAggregator.getPeriods();
            if (!periods.isEmpty()) {
                this.period = periods.get(0);
            }
        }

        if (adapter != null) {
            adapter.setSubjectPeriod(subject, period);
        }

        if (getActivity() != null && period != null) {
            LayoutInflater inflater = getLayoutInflater();
            // Clearing first keeps repeated loads from stacking duplicate legend entries.
            binding.includedList.component.removeAllViews();

            for (Component component : subject.getComponents(period)) {
                GradesLegendItemBinding itemBinding = GradesLegendItemBinding.inflate(inflater);
                itemBinding.setComponent(component);

                binding.includedList.component.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * The loaded list itself is not read here; the adapter refreshes in the background and the
     * view state follows whether it is empty.
     */
    private void onGradesLoaded(List<?> gradesList) {
        if (adapter != null) {
            adapter.refreshInBackground();
            stateManager.runCallback(adapter.isEmpty() ? "VIEW_NO_DATA" : "VIEW_DATA");
        } else {
            stateManager.runCallback("VIEW_NO_DATA");
        }
    }

    /**
     * Shows the empty text and, when a shared progress listener is set, reports the failure to it.
     */
    private void onGradesError() {
        stateManager.runCallback("VIEW_NO_DATA");
        if (progressListener != null) {
            progressListener.onFailure();
        }
    }

    private void openGradeDetail(Student student) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(GradesActivity.createIntent(activity, classe, subject, student, period), gradesRequestCode);
        }
    }

    /**
     * The intent is built from the fragment's period field, and nothing starts while that field is
     * null or the fragment is detached.
     */
    private void openAddGrade(Student student, Period period) {
        Activity activity = getActivity();
        if (activity != null && this.period != null) {
            activity.startActivityForResult(AddGradeActivity.createIntent(activity, classe, student, subject, this.period), addGradeRequestCode);
        }
    }

    /**
     * Both view switches check binding, so callbacks that arrive after the view is gone do
     * nothing.
     */
    private void showEmpty() {
        if (binding != null) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.VISIBLE);
        }
    }

    private void showContent() {
        if (binding != null) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);
        }
    }

    private void onAddClick(View view) {
        openAddGradesDialog();
    }

    /**
     * The class and subject go under the same keys that onCreate reads and onSaveInstanceState
     * writes, so a key changed in one place must change in all three.
     */
    public static Fragment newInstance(Classe classe, Subject subject) {
        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_DIALOG", classe);
        args.putParcelable("BUNDLE_SUBJECT", subject);

        Fragment fragment = new GradesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds parallel arrays from the adapter's picked values, one slot per picked student in the
     * map's iteration order. Each picked value is an index into the subject's available levels and
     * gives that level's display text and decimal value. For example, two students picked with
     * values 0 and 2 give arrays of length 2 that hold the display strings and decimals of levels
     * 0 and 2.
     */
    private void openAddGradesDialog() {
        if (getActivity() != null) {
            final List<Level> levels = subject.getAvailableLevels();
            final Map<Student, Integer> levelMap = adapter.getPickedValues();

            int[] studentIds = new int[levelMap.size()];
            String[] gradesStrings = new String[levelMap.size()];
            double[] gradesNumbers = new double[levelMap.size()];
            float[] gradesFloats = new float[levelMap.size()];
            int size = 0, index = 0;
            for (Map.Entry<Student, Integer> item : levelMap.entrySet()) {
                int value = item.getValue();
                studentIds[size] = item.getKey().getStudentId();
                gradesStrings[size] = levels.get(value).getDisplayValue();
                gradesNumbers[index++] = levels.get(value).getDecimalValue();
                size++;
            }
            // The dialog takes floats, so each decimal is narrowed from double to float.
            for (int i = 0; i < size; i++) gradesFloats[i] = Double.valueOf(gradesNumbers[i]).floatValue();

            // With no period resolved yet, the dialog is not opened and the picks stay in the
            // adapter.
            if (period != null) {
                GradeEntryDialog.newInstance(classe, subject, studentIds, gradesStrings, period, gradesFloats)
                        .show(getChildFragmentManager(), "DIALOG_ADD_GRADES");
            }
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        loadComponents();
        loadGrades();

        Context context = getContext();

        // Ties the add button to the list container. The handler is attached to the recycler in
        // onResume and detached in onPause.
        scrollHandler = new FabHideOnScroll(context, binding.addButton, binding.includedList.getRoot());
        binding.recyclerView.addItemDecoration(new FlexibleItemDecoration(getContext()).withDefaultDivider().withDrawDividerOnLastItem(true));
        binding.addButton.setOnClickListener(this::onAddClick);

        setupList();
    }

    @Override
    public boolean onMessage(String tag, int what, Bundle bundle) {
        // Only a positive press on the filter dialog applies its bundle; every other message goes
        // to the base class. Both branches return false.
        if ("DIALOG_FILTER".equals(tag) && what == Dialog.BUTTON_POSITIVE) {
            applyFilter((Subject) bundle.getParcelable("SUBJECT"), (Period) bundle.getParcelable("PERIOD"));
        } else {
            super.onMessage(tag, what, bundle);
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from either the grade detail or the add-grade screen reloads the
        // grades, while a cancelled return leaves the list as it is.
        if (requestCode == gradesRequestCode && resultCode == Activity.RESULT_OK) {
            loadGrades();
        } else if (requestCode == addGradeRequestCode && resultCode == Activity.RESULT_OK) {
            loadGrades();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Saved state takes priority over the original arguments, so a recreated fragment keeps a
        // subject that was changed through the filter.
        if (savedInstanceState != null) {
            classe = savedInstanceState.getParcelable("BUNDLE_DIALOG");
            subject = savedInstanceState.getParcelable("BUNDLE_SUBJECT");
        } else if (getArguments() != null) {
            classe = getArguments().getParcelable("BUNDLE_DIALOG");
            subject = getArguments().getParcelable("BUNDLE_SUBJECT");
        }

        stateManager = CallbackRegistry.create()
                .register("VIEW_NO_DATA", () -> showEmpty())
                .register("VIEW_DATA", () -> showContent());

        // With no subject supplied, the class's first subject is used, which requires the class to
        // be present and to have at least one subject.
        if (subject == null) {
            subject = classe.getSubjects().get(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grades;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated before setupSearch so that the search item exists to be looked up.
        inflater.inflate(R.menu.menu_grades, menu);
        setupSearch(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_filter:
                showFilterDialog();
                return true;
            case R.id.action_web:
                startActivity(BrowserActivity.eventsIntent(getContext(), classe.getClassId()));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the add in onResume, so the handler is registered once per resume instead of
        // piling up.
        binding.recyclerView.removeOnScrollListener(scrollHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first after setupViews, so grades are fresh
        // whenever the user comes back.
        loadGrades();
        binding.recyclerView.addOnScrollListener(scrollHandler);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The period is not saved; it is chosen again when components load after recreation.
        super.onSaveInstanceState(outState);
        outState.putParcelable("BUNDLE_DIALOG", classe);
        outState.putParcelable("BUNDLE_SUBJECT", subject);
    }
}
