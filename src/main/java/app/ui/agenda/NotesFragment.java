/*
 * Lists a class's students for their annotations over a date range, and from there opens one
 * student's annotations or a form to add a note for one student or for several selected students.
 * onCreate reads the class and dates from saved state or arguments and registers two view states,
 * "VIEW_NO_DATA" and "VIEW_DATA", which loading, load errors and setupViews use to switch between
 * the empty view and the list. loadAnnotations runs in onCreate when a connection is up, on each
 * onResume, after the add-note form returns, and after the annotations screen returns RESULT_OK. A
 * long press starts selection through FileDialogHolder, and the action mode's menu sends the
 * selected students to the add-note form.
 */
package app.ui.agenda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.CallbackRegistry;
import app.core.DateSettings;
import app.core.FileDialogHolder;
import app.databinding.AbstractListBinding;
import app.dradavo.BrowserBaseFragment;
import app.loaders.ApiLoader;
import app.loaders.NoteListLoader;
import app.students.StudentListAdapter;

import androidx.appcompat.app.AppCompatActivity;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.BrowserActivity;
import eu.dalmelia.classevivadocente.activities.StudentAnnotationsActivity;
import eu.dalmelia.classevivadocente.activities.forms.AddNoteActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.student.Student;

import androidx.appcompat.view.ActionMode;

import app.network.ConnectionChecker;

import java.util.Date;
import java.util.List;

import ui.search.BachecaSearchListener;

public class NotesFragment extends BrowserBaseFragment<AbstractListBinding> implements ActionMode.Callback, eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener, eu.davidea.flexibleadapter.FlexibleAdapter.OnItemLongClickListener {

    /**
     * Each request code takes the current value of the shared counter BaseApplication.timeout and
     * then increments it, so these two codes get consecutive, distinct values in declaration
     * order.
     */
    private static final int REQUEST_CODE_ANNOTATION = BaseApplication.timeout++;
    private static final int REQUEST_CODE_ADD_NOTE = BaseApplication.timeout++;

    // variabili per la lista studenti
    private Classe classe;
    /**
     * Start of the range handed to the loader; this and dateEnd are restored in onCreate and
     * written in onSaveInstanceState under the same bundle keys.
     */
    private java.util.Date dateBegin;
    private Date dateEnd;
    /**
     * Created in onCreate from classe; setupViews, onPause, onResume and the click handlers use it
     * without a null check, while loadAnnotations and onAnnotationsLoaded check it.
     */
    private StudentListAdapter adapter;

    /**
     * Built in initSelectionHelper, which setupViews calls; onItemClick checks it for null before
     * handing a tap to it.
     */
    private FileDialogHolder selectionHelper;

    /**
     * Maps the two view-state names to showEmptyView and showListView; it must exist before the
     * first loadAnnotations call, which can run it at once.
     */
    private CallbackRegistry viewStateManager;

    /**
     * Kept in a field so onResume attaches this same instance each time and onPause can detach it.
     */
    private StudentListAdapter.OnStudentClickListener selectionListener = this::openAddNote;

    /**
     * Does nothing when the fragment has no host activity; otherwise it ends the selection action
     * mode if the helper can, then starts the add-note form for all given students.
     */
    private void openAddNoteForStudents(List<Student> students) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            selectionHelper.destroyActionModeIfCan();
            Intent intent = AddNoteActivity.createIntentForStudents(activity, classe, students);
            // Started from the fragment itself, so the result comes back to this fragment's
            // onActivityResult with REQUEST_CODE_ADD_NOTE and triggers a reload.
            startActivityForResult(intent, REQUEST_CODE_ADD_NOTE);
        }
    }

    //region API

    private void loadAnnotations() {
        // The presenter for the NOTES key is cast to NoteListLoader; a null result takes the
        // fallback branch below instead of loading.
        NoteListLoader loader = (NoteListLoader) createPresenter(BaseApplication.DaoKey.NOTES);

        if (loader != null) {
            // Success goes to onAnnotationsLoaded and onAnnotationsError is handed over through
            // setFilter; presenterCallback, which this class does not declare, is passed as the
            // ordering.
            loader.setCallback(this::onAnnotationsLoaded)
                    .setFilter(this::onAnnotationsError)
                    .setOrdering(presenterCallback);

            loader.configure(ApiLoader.LoadMode.ONLINE, classe, dateBegin, dateEnd);
        } else {
            // If no loader can be created, the rows already in the adapter, if any, decide between
            // the empty view and the list.
            if (adapter == null || adapter.isEmpty()) {
                viewStateManager.runCallback("VIEW_NO_DATA");
            } else {
                viewStateManager.runCallback("VIEW_DATA");
            }
        }
    }

    //endregion

    @Override
    public int getLayoutId() {
        return R.layout.fragment_annotations;
    }

    private void setupSearchMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            SearchView searchView = (SearchView) item.getActionView();
            // Without a search item in the menu nothing is attached; otherwise the SearchView's
            // query changes go to a BachecaSearchListener wrapping the adapter.
            searchView.setOnQueryTextListener(new BachecaSearchListener(adapter));
        }
    }

    private void initSelectionHelper() {
        // Anonymous helper subclass that only changes how the action mode title reads; mActionMode
        // belongs to the helper and stays null until a mode exists, so no title is set before
        // then.
        selectionHelper = new FileDialogHolder(adapter, R.menu.context_menu_registry, this) {
            @Override
            public void updateContextTitle(int selectedCount) {
                if (mActionMode != null) {
                    String title;
                    // Exactly 1 uses the singular string and any other count, 0 included, the
                    // plural one; for example 3 selected students give
                    // action_student_selected_many formatted with 3.
                    if (selectedCount == 1) {
                        title = getString(R.string.action_student_selected_one, selectedCount);
                    } else {
                        title = getString(R.string.action_student_selected_many, selectedCount);
                    }
                    mActionMode.setTitle(title);
                }
            }
        };
        selectionHelper.withDefaultMode(2);
    }

    //region Callback di caricamento

    private void onAnnotationsLoaded(List<?> annotations) {
        if (adapter != null) {
            // The view choice below follows whether the adapter is empty right after this refresh
            // call returns.
            adapter.refreshInBackground();
            viewStateManager.runCallback(adapter.isEmpty() ? "VIEW_NO_DATA" : "VIEW_DATA");
        } else {
            // With no adapter yet there are no rows to show, so the empty view is requested.
            viewStateManager.runCallback("VIEW_NO_DATA");
        }
    }

    private void onAnnotationsError() {
        viewStateManager.runCallback("VIEW_NO_DATA");
        // progressListener is a listener this class does not declare; it is told of the failure
        // only when one is set.
        if (progressListener != null) progressListener.onFailure();
    }

    //endregion

    //region Navigation (activity)

    private void openAddNote(Student student) {
        // Reached through selectionListener when the adapter reports a student click; does nothing
        // without a host activity and otherwise starts the single-student add-note form from the
        // activity with REQUEST_CODE_ADD_NOTE.
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = AddNoteActivity.createIntent(activity, classe, student);
            activity.startActivityForResult(intent, REQUEST_CODE_ADD_NOTE);
        }
    }

    private void openStudentAnnotations(Student student) {
        // Called from onItemClick when the tap is not taken by selection; it starts the student's
        // annotations screen from the host activity with REQUEST_CODE_ANNOTATION.
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = StudentAnnotationsActivity.createIntent(activity, classe, student);
            activity.startActivityForResult(intent, REQUEST_CODE_ANNOTATION);
        }
    }

    //endregion

    //region Empty view switch

    private void showEmptyView() {
        // While binding is null the request is dropped; setupViews applies the state again once
        // the views exist.
        if (binding != null) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showListView() {
        if (binding != null) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    //endregion

    //region Interfaccia pubblica

    public static Fragment newInstance(Context context, Classe classe) {
        // Takes the stored start and end dates for this context and builds the fragment through
        // newInstanceWithDates.
        Date dateBegin = DateSettings.getStartDate(context);
        Date dateEnd = DateSettings.getEndDate(context);
        return newInstanceWithDates(classe, dateBegin, dateEnd);
    }

    public static Fragment newInstanceWithDates(Classe classe, Date dateBegin, Date dateEnd) {
        Bundle args = new Bundle();

        // These keys must match the ones read in onCreate and written in onSaveInstanceState.
        args.putParcelable("BUNDLE_CLASS", classe);
        args.putSerializable("BUNDLE_DATE_BEGIN", dateBegin);
        args.putSerializable("BUNDLE_DATE_END", dateEnd);

        Fragment fragment = new NotesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //endregion

    /////////////////
    // Lifecycle
    /////////////////

    @Override
    protected void setupViews(@Nullable Bundle savedInstanceState) {
        // Registers this fragment for item taps and long presses, attaches the adapter, applies
        // the state for whatever rows the adapter already holds, and only then builds the
        // selection helper around that adapter.
        adapter.addListener(this);
        binding.recyclerView.setAdapter(adapter);
        viewStateManager.runCallback(adapter.isEmpty() ? "VIEW_NO_DATA" : "VIEW_DATA");
        initSelectionHelper();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning add-note form reloads whatever its result code; the annotations screen
        // reloads only when it returns RESULT_OK.
        if (requestCode == REQUEST_CODE_ADD_NOTE || (requestCode == REQUEST_CODE_ANNOTATION && resultCode == Activity.RESULT_OK)) {
            loadAnnotations();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Saved state takes priority over the arguments; when neither exists the class and both
        // dates stay null.
        if (savedInstanceState != null) {
            classe = savedInstanceState.getParcelable("BUNDLE_CLASS");
            dateBegin = (java.util.Date) savedInstanceState.getSerializable("BUNDLE_DATE_BEGIN");
            dateEnd = (java.util.Date) savedInstanceState.getSerializable("BUNDLE_DATE_END");
        } else if (getArguments() != null) {
            classe = getArguments().getParcelable("BUNDLE_CLASS");
            dateBegin = (java.util.Date) getArguments().getSerializable("BUNDLE_DATE_BEGIN");
            dateEnd = (java.util.Date) getArguments().getSerializable("BUNDLE_DATE_END");
        }

        // Built before loadAnnotations below, because both its fallback branch and its callbacks
        // call runCallback.
        viewStateManager = CallbackRegistry.create()
                .register("VIEW_NO_DATA", this::showEmptyView)
                .register("VIEW_DATA", this::showListView);

        // This first load needs a connection; onResume calls loadAnnotations again without
        // checking one.
        if (ConnectionChecker.from(getContext()).isConnected()) {
            loadAnnotations();
        }

        // The adapter is created only after the load above is requested, so a fallback taken there
        // sees a null adapter and requests the empty view.
        adapter = new StudentListAdapter(classe);
    }

    @Override
    public void onPause() {
        // Paired with onResume, which attaches the listener again.
        adapter.setOnStudentClickListener(null);
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The annotations menu is inflated first so setupSearchMenu can find its search item.
        inflater.inflate(R.menu.menu_annotations, menu);
        setupSearchMenu(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Starts selection by giving the host activity to selectionHelper.restoreSelection; the
        // same id in the action mode menu is handled in onActionItemClicked.
        if (itemId == R.id.action_multiple_events) {
            selectionHelper.restoreSelection((AppCompatActivity) getActivity());
            return true;
        }
        if (itemId == R.id.action_web) {
            // Opens this class's annotations in BrowserActivity, identified by the class id.
            Intent intent = BrowserActivity.annotationsIntent(getContext(), classe.getClassId());
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Makes the multiple-selection item visible every time the menu is prepared.
        menu.findItem(R.id.action_multiple_events).setVisible(true);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.action_multiple_events) {
            // Inside the action mode this id sends the currently selected students to the add-note
            // form; any other item returns false, so it counts as not handled.
            openAddNoteForStudents(adapter.getSelectedStudents());
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every pass through onResume and then attaches the click listener again.
        loadAnnotations();
        adapter.setOnStudentClickListener(selectionListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("BUNDLE_CLASS", classe);
        outState.putSerializable("BUNDLE_DATE_BEGIN", dateBegin);
        outState.putSerializable("BUNDLE_DATE_END", dateEnd);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the action mode that nothing in its menu was changed here.
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the action mode start.
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Switches the adapter back to the full student list. onItemLongClick switches it to the selected
        // students.
        adapter.showAllStudents();
    }

    @Override
    public boolean onItemClick(View itemView, int position) {
        // Taps on rows that are not students do nothing and return false.
        if (adapter.isStudentItem(position)) {
            // When adapter.getMode() is non-zero and a helper exists, a tap goes to selectionHelper.
            // Otherwise it opens the student's annotations.
            if (adapter.getMode() != 0 && selectionHelper != null) {
                return selectionHelper.onClick(position);
            } else {
                Student student = adapter.getStudent(position);
                openStudentAnnotations(student);
                return false;
            }
        }
        return false;
    }

    @Override
    public void onItemLongClick(int position) {
        // Only student rows start selection: the adapter switches to its selected-students display
        // before the helper takes the long press at this position.
        if (adapter.isStudentItem(position)) {
            adapter.showSelectedStudents();
            selectionHelper.onLongClick((AppCompatActivity) getActivity(), position);
        }
    }
}
