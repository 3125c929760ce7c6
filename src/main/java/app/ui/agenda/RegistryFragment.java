/*
 * Shows a school register screen for one class on one chosen day. It lists students with their
 * attendance status alongside the day's lessons, notes and pending events. Four loaders obtained
 * from createPresenter fetch that data, and their callbacks refresh the RegistryAdapter. A date
 * pager changes the day and triggers the reloads. Taps on students upload a present or absent
 * status or open editing screens, and long clicks start a multi-selection action mode. onCreate
 * must set classe, date and stateHelper before setupViews builds the adapter. onResume then
 * attaches listeners and starts loading, and onPause detaches those listeners.
 */
package app.ui.agenda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import app.agenda.RegistryAdapter;

import okhttp3.ResponseBody;

import app.ui.agenda.adapters.AgendaPagerAdapter;

import app.activity.BaseActivity;

import app.core.CallbackRegistry;
import app.core.DateSettings;
import app.core.FileDialogHolder;

import app.databinding.FragmentRegistryBinding;

import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;

import eltos.simpledialogfragment.SimpleDialog;

import app.dradavo.BrowserBaseFragment;

import eltos.simpledialogfragment.list.SimpleListDialog;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.BrowserActivity;
import eu.dalmelia.classevivadocente.activities.ClasseActivity;
import eu.dalmelia.classevivadocente.activities.RegistryDetailActivity;
import eu.dalmelia.classevivadocente.activities.forms.ChangeStatusActivity;
import eu.dalmelia.classevivadocente.activities.forms.SignActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.LessonWrapper;
import eu.dalmelia.classevivadocente.models.Options;
import eu.dalmelia.classevivadocente.models.student.Student;
import eu.dalmelia.classevivadocente.models.student.StudentStatus;
import eu.dalmelia.classevivadocente.models.student.UploadStudentStatus;

import app.fab.FabHideOnScroll;
import app.fab.FabListBehavior;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.loaders.ApiLoader;
import app.loaders.LessonRequest;
import app.loaders.NoteListLoader;
import app.loaders.PendingEventListLoader;
import app.loaders.StudentStatusLoader;
import app.loaders.StudentUploadLoader;

import app.network.ConnectionChecker;

import ui.search.BachecaSearchListener;

import androidx.appcompat.view.ActionMode;

import app.util.DateUtils2;

public class RegistryFragment
        extends BrowserBaseFragment<FragmentRegistryBinding>
        implements ActionMode.Callback,
        FlexibleAdapter.OnItemClickListener,
        FlexibleAdapter.OnItemLongClickListener {

    /* Request codes taken from the application-wide counter */
    private static final int REQUEST_CHANGE_STATUS = BaseApplication.timeout++;
    /**
     * Each static initializer reads the shared counter and then increments it, so the three
     * request codes get consecutive values in declaration order and differ from one another.
     */
    private static final int REQUEST_REGISTRY_DETAIL = BaseApplication.timeout++;
    private static final int REQUEST_SIGN = BaseApplication.timeout++;

    /**
     * Built in setupAdapter from setupViews, so it is null before the views exist; the load
     * callbacks check for that before using it.
     */
    private RegistryAdapter adapter;
    /**
     * Created by startSelectionMode and used by clicks, long clicks, options and action items to
     * run the multi-selection action mode.
     */
    private FileDialogHolder actionModeHelper;
    /**
     * Maps "VIEW_NO_DATA" and "VIEW_DATA" to showEmptyView and showDataView; it is registered in
     * onCreate before setupAdapter calls runCallback on it.
     */
    private CallbackRegistry stateHelper;

    /* Main fragment params */
    private Classe classe;
    /**
     * The day whose data is shown: restored from saved state, or set to the current time for a new
     * fragment, then replaced by onDateChanged; every load and intent uses it.
     */
    private Date date;

    /* Date picker */
    private AgendaPagerAdapter agendaPagerAdapter;
    /**
     * Scroll listener for the FAB and bottom bar; onResume adds it, onPause removes it, and it is
     * disabled while selection mode is active.
     */
    private FabHideOnScroll fabBehavior;

    /**
     * Android recreates fragments through a public no-argument constructor, so the class arrives
     * through newInstance arguments instead.
     */
    public RegistryFragment() {
    }

    /**
     * Kept in a field so the same listener instance can be detached in onPause() and attached again in
     * onResume().
     */
    private final RegistryAdapter.LessonClickListener studentClickListener = wrapper -> openSignForLesson(wrapper);

    /**
     * Stores the students in the dialog extras under "BUNDLE_STUDENT" so they come back in the
     * bundle that onMessage passes to onPickChoice; they are copied into an ArrayList because
     * putParcelableArrayList requires one.
     */
    private void showPickChoicesDialog(List<Student> students) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("BUNDLE_STUDENT", new ArrayList<>(students));
        SimpleListDialog.build().extra(args)
                .title(R.string.dialog_choice_operation)
                .items(getContext(), R.array.registro_choices)
                .choiceMode(11)
                .show(this, "DIALOG_PICK_CHOICES");
    }

    /**
     * Only ABA0 is labelled absent; every other status, AT00 included, is labelled present in the
     * message.
     */
    private void showChangeStatusFailure(Student student, StudentStatus.Status status) {
        String lbl = getString(status == StudentStatus.Status.ABA0
                ? R.string.lbl_assente
                : R.string.lbl_presente);

        SimpleDialog.build()
                .title(getString(R.string.dialog_change_status_failure_title, student.getName()))
                .msg(getString(R.string.dialog_change_status_failure, student.getName(), lbl))
                .pos(R.string.ok)
                .show(this, "DIALOG_CHANGE_STATUS_FAILURE");
    }

    /**
     * The popup is anchored on the tapped row, and the position is captured so a successful upload
     * can redraw just that row.
     */
    private void showStatusContextMenu(@NonNull Student student, @NonNull View view, int position) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenuInflater().inflate(R.menu.context_menu_status, menu.getMenu());
        menu.setOnMenuItemClickListener(item -> onStatusMenuItemClicked(student, position, item));
        /* Make the menu icons visible through reflection */
        try {
            // Looks up a non-public method on the menu's runtime class; if the lookup or call
            // throws, the stack trace is printed and the menu still shows, only without icons.
            Method m = menu.getMenu().getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
            m.setAccessible(true);
            m.invoke(menu.getMenu(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        menu.show();
    }

    /**
     * Started from the fragment, so the result comes back to this fragment's onActivityResult,
     * which reloads the student statuses.
     */
    private void openChangeStatusOther(@NonNull Student student) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = ChangeStatusActivity.createIntent(activity, date, classe, student);
            startActivityForResult(intent, REQUEST_CHANGE_STATUS);
        }
    }

    /**
     * Sends one student's new status for the current date; nothing happens if the fragment has no
     * activity or no loader is returned.
     */
    private void uploadStudentStatus(@NonNull Student student, StudentStatus.Status status, int position) {
        if (getActivity() != null) {
            // The date is sent as four year digits, two month digits and two day digits with no
            // separators, for example the ninth day of the third month becomes the year followed
            // by 0309.
            String evtDate = DateUtils2.format(date, "yyyyMMdd");

            int classId = classe.getClassId();
            Enum<?> classType = classe.getClassType();
            String classTypeName = classType.toString();
            int studentId = student.getStudentId();
            String eventCode = status.toString();
            List<Integer> idStudents = new ArrayList<>();
            idStudents.add(studentId);

            // The event code is the enum constant's name; there are no notes, time or
            // justification, it is not justified, the hour position is -1, and the student list
            // holds only this student's id.
            UploadStudentStatus upStatus = new UploadStudentStatus.Builder()
                    .mClassId(classId)
                    .mClassType(classType.toString())
                    .mEventCode(eventCode)
                    .mEvtDate(evtDate)
                    .mPubNotes(null)
                    .mIsJustified(false)
                    .mEvtHPos(-1)
                    .mEvtTime(null)
                    .mJustifReasonCode(null)
                    .mJustifReasonDesc(null)
                    .mStudents(idStudents)
                    .build();

            // createPresenter can return null, in which case nothing is uploaded and no failure is
            // shown.
            StudentUploadLoader studentLoader = (StudentUploadLoader)
                    createPresenter(BaseApplication.DaoKey.UPDATESTUDENTSTATUS);
            if (studentLoader != null) {
                // Success goes to onStatusSet; the three other setters are each given a lambda
                // that ends in the same failure dialog for this student and status.
                studentLoader.setCallback(responseBody -> onStatusSet(student, status, position, responseBody))
                        .setPagingInfo(() -> onStatusUploadError(student, status))
                        .setFilter(() -> onStatusUploadCancelled(student, status))
                        .setOrdering(() -> onStatusUploadDenied(student, status));

                // The class type name, class id and date are passed alongside upStatus even though
                // it already carries them.
                studentLoader.upload(ApiLoader.LoadMode.ONLINE,
                        classTypeName,
                        classId,
                        evtDate,
                        upStatus);
            }
        }
    }

    /**
     * The selection action mode is closed before the change-status screen opens; its result
     * reloads statuses through onActivityResult.
     */
    private void openChangeStatusForMany(@NonNull List<Student> students) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            actionModeHelper.destroyActionModeIfCan();
            Intent intent = ChangeStatusActivity.createIntentForStudents(activity, date, classe, students);
            startActivityForResult(intent, REQUEST_CHANGE_STATUS);
        }
    }

    /**
     * The chosen row index is read from "CustomListDialogselectedSinglePos": 0 opens signing for
     * the students, 1 opens change-status, and any other value, or a missing student list, does
     * nothing.
     */
    private void onPickChoice(@NonNull Bundle args) {
        ArrayList<Student> students = args.getParcelableArrayList("BUNDLE_STUDENT");
        int item = args.getInt("CustomListDialogselectedSinglePos");

        if (students != null) {
            switch (item) {
                case 0:
                    actionModeHelper.destroyActionModeIfCan();
                    Activity activity = getActivity();
                    // Started from the activity, not the fragment, so its result goes to the
                    // activity's onActivityResult rather than directly to onActivityResult here.
                    activity.startActivityForResult(SignActivity.createIntentForStudents(activity, students, classe, date), REQUEST_SIGN);
                    break;
                case 1:
                    openChangeStatusForMany(students);
                    break;
            }
        }
    }

    /**
     * Called from every onResume; when offline it skips all four loads and calls
     * notifyHostFinished instead.
     */
    private void loadData() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            boolean isConnected = ConnectionChecker
                    .from(activity)
                    .isConnected();

            if (!isConnected) {
                notifyHostFinished();
                return;
            }

            //Get student statuses
            loadStudentStatuses();

            //Get notes
            loadNotes();

            //Get pending events
            loadPendingEvents();

            //Get lessons
            loadLessons();
        }
    }

    /**
     * Lesson results are wrapped and added to the adapter; progressListener and presenterCallback
     * come from the base class and are handed over exactly as in the other three loaders.
     */
    private void loadLessons() {
        LessonRequest lessonLoader = (LessonRequest)
                createPresenter(BaseApplication.DaoKey.LESSONS);
        if (lessonLoader != null) {
            lessonLoader.setCallback(this::onLessonsLoaded)
                    .setFilter(progressListener)
                    .setOrdering(presenterCallback);

            lessonLoader.load(ApiLoader.LoadMode.ONLINE,
                    classe,
                    date);
        }
    }

    /**
     * Notes are requested for the class and date, and their callback only triggers an adapter
     * reload.
     */
    private void loadNotes() {
        NoteListLoader noteLoader = (NoteListLoader)
                createPresenter(BaseApplication.DaoKey.NOTES);
        if (noteLoader != null) {
            noteLoader.setCallback(this::onNotesLoaded)
                    .setFilter(progressListener)
                    .setOrdering(presenterCallback);

            noteLoader.load(ApiLoader.LoadMode.ONLINE,
                    classe,
                    date);
        }
    }

    /**
     * Pending events are requested by class alone; unlike the other loaders, the date is not
     * passed.
     */
    private void loadPendingEvents() {
        PendingEventListLoader pendingLoader = (PendingEventListLoader)
                createPresenter(BaseApplication.DaoKey.PENDINGEVENTS);
        if (pendingLoader != null) {
            pendingLoader.setCallback(this::onPendingEventsLoaded)
                    .setFilter(progressListener)
                    .setOrdering(presenterCallback);

            pendingLoader.load(ApiLoader.LoadMode.ONLINE, classe);
        }
    }

    /**
     * Student statuses are requested for the class on the current date.
     */
    private void loadStudentStatuses() {
        StudentStatusLoader statusLoader = (StudentStatusLoader)
                createPresenter(BaseApplication.DaoKey.STUDENTSTATUS);
        if (statusLoader != null) {
            statusLoader.setCallback(this::onStudentStatusesLoaded)
                    .setFilter(progressListener)
                    .setOrdering(presenterCallback);

            statusLoader.loadForClassOnDate(ApiLoader.LoadMode.ONLINE, classe, date);
        }
    }

    /**
     * The adapter is built from the class and date, so classe and date must already be set by onCreate
     * before this runs.
     */
    private void setupAdapter() {
        if (getActivity() != null) {
            adapter = new RegistryAdapter(classe, date);
            // The fragment implements FlexibleAdapter's click and long-click interfaces, so
            // registering it routes onItemClick and onItemLongClick here.
            adapter.addListener(this);
            binding.recyclerView.setAdapter(adapter);
            adapter.setStudentClickListener(this::showStatusContextMenu);
            adapter.setLessonClickListener(studentClickListener);
            // Picks the empty or data view from whatever the new adapter already holds when it is
            // created.
            stateHelper.runCallback(adapter.isEmpty() ? "VIEW_NO_DATA" : "VIEW_DATA");
        }
    }

    /**
     * The search view's text changes are passed to a BachecaSearchListener bound to the adapter in
     * the field at menu creation time.
     */
    private void setupSearch(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setOnQueryTextListener(new BachecaSearchListener(adapter));
        }
    }

    /**
     * Replaces any previous helper; the override sets the action mode title from the selection
     * count, using the singular string for 1 and the plural one otherwise, so 3 selected students
     * use the plural string.
     */
    private void startSelectionMode(int position) {
        actionModeHelper = new FileDialogHolder(adapter, R.menu.context_menu_registry, this) {
            @Override
            public void updateContextTitle(int count) {
                if (mActionMode != null) {
                    String title = count == 1
                            ? RegistryFragment.this.getString(R.string.action_student_selected_one, count)
                            : RegistryFragment.this.getString(R.string.action_student_selected_many, count);
                    mActionMode.setTitle(title);
                }
            }
        };
        actionModeHelper.withDefaultMode(position);
    }

    /**
     * The response body is not read; success updates the student's status locally for this date
     * and class and redraws only the tapped row, with no reload.
     */
    private void onStatusSet(Student student,
                             StudentStatus.Status status,
                             int position,
                             ResponseBody responseBody) {
        student.setStatus(date, classe, status);
        adapter.notifyItemChanged(position);
    }

    /**
     * The error, cancelled and denied paths all end in the same failure dialog.
     */
    private void onStatusUploadError(Student student, StudentStatus.Status status) {
        showChangeStatusFailure(student, status);
    }

    private void onStatusUploadCancelled(Student student, StudentStatus.Status status) {
        showChangeStatusFailure(student, status);
    }

    private void onStatusUploadDenied(Student student, StudentStatus.Status status) {
        showChangeStatusFailure(student, status);
    }

    /**
     * The untyped list is copied, grouped by LessonWrapper.builder and appended to the adapter;
     * results that arrive before the adapter exists are dropped.
     */
    private void onLessonsLoaded(List lessons) {
        if (adapter != null) {
            List<LessonWrapper> lessLists = LessonWrapper.builder(new ArrayList<>(lessons));
            adapter.addLessons(lessLists);
        }
    }

    /**
     * Notes, pending events and statuses ignore the returned list and only ask the adapter to
     * reload in the background.
     */
    private void onNotesLoaded(List list) {
        if (adapter != null) {
            adapter.reloadInBackground();
        }
    }

    private void onPendingEventsLoaded(List list) {
        if (adapter != null) {
            adapter.reloadInBackground();
        }
    }

    private void onStudentStatusesLoaded(List list) {
        if (adapter != null) {
            adapter.reloadInBackground();
        }
    }

    /**
     * Skipped when the lesson has no class; started from the activity, so the result is delivered
     * to the activity first.
     */
    private void openSignForLesson(@NonNull LessonWrapper lessonWrapper) {
        FragmentActivity activity = getActivity();
        if (activity != null && lessonWrapper.getClasse() != null) {
            Intent intent = SignActivity.createIntentForLesson(activity, lessonWrapper.getClasse(), lessonWrapper);
            activity.startActivityForResult(intent, REQUEST_SIGN);
        }
    }

    /**
     * Exactly one of the list and the empty view is visible after this or showDataView runs;
     * nothing happens once the binding is gone.
     */
    private void showEmptyView() {
        FragmentRegistryBinding binding = (FragmentRegistryBinding) this.binding;
        if (binding != null) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showDataView() {
        FragmentRegistryBinding binding = (FragmentRegistryBinding) this.binding;
        if (binding != null) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the date pager; the field and the adapter are updated first so the loads that
     * follow use the new day, and offline the adapter just reloads what it already has.
     */
    private void onDateChanged(@NonNull Date d) {
        date = d;
        adapter.setDate(date);
        binding.txtDate.setText(DateUtils.formatDateTime(getContext(), date.getTime(), 22));

        boolean isConnected = ConnectionChecker
                .from(getContext())
                .isConnected();
        if (isConnected) {
            //Get student statuses
            loadStudentStatuses();

            //Get notes
            loadNotes();

            //Get pending events
            loadPendingEvents();

            //Get lessons
            loadLessons();
        } else {
            adapter.reloadInBackground();
        }

        Date today = new Date();
        // compareTo compares full timestamps, so the FAB is enabled when the chosen date's instant
        // is at or before now; a day after today disables it, and an earlier day enables it.
        binding.fab.setEnabled(date.compareTo(today) <= 0);
    }

    /**
     * FAB click handler that opens signing for the whole day, started from the activity.
     */
    private void openSignForDay(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(SignActivity.createIntentForDay(activity, classe, date), REQUEST_SIGN);
        }
    }

    /**
     * Returns true for the three handled items, so the popup treats them as consumed; any other id
     * returns false.
     */
    private boolean onStatusMenuItemClicked(@NonNull Student student, int position, MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            case R.id.action_presente:
                uploadStudentStatus(student, StudentStatus.Status.AT00, position);
                break;
            case R.id.action_assente:
                uploadStudentStatus(student, StudentStatus.Status.ABA0, position);
                break;
            case R.id.action_other:
                openChangeStatusOther(student);
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }

    /**
     * The class is passed in the arguments under "BUNDLE_CLASS", which onCreate reads when there is no
     * saved state.
     */
    public static Fragment newInstance(@NonNull Classe classe) {
        // Only the class goes in the arguments; onCreate sets the date to the current time for a
        // new fragment.
        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_CLASS", classe);

        Fragment fragment = new RegistryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Result goes to the activity first; when it reaches onActivityResult with RESULT_OK, pending
     * events are reloaded.
     */
    private void openRegistryDetail(Student student) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(RegistryDetailActivity.createIntent(activity, student, classe, date), REQUEST_REGISTRY_DETAIL);
        }
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        // The base fragment uses this id for the layout bound to FragmentRegistryBinding.
        return R.layout.fragment_registry;
    }

    @Override
    public boolean onMessage(@NonNull String dialogTag, int dialogCode, Bundle bundle) {
        // Only the positive button of the pick-choices dialog is handled here; every message still
        // goes to super, and its result is returned.
        if ("DIALOG_PICK_CHOICES".equalsIgnoreCase(dialogTag)
                && dialogCode == SimpleDialog.BUTTON_POSITIVE) {
            onPickChoice(bundle);
        }
        return super.onMessage(dialogTag, dialogCode, bundle);
    }

    @Override
    protected void setupViews(Bundle savedInstance) {
        // The adapter must exist first because the scroll behavior, search and selection helper
        // set up below all take it.
        setupAdapter();

        binding.txtDate.setText(DateUtils.formatDateTime(getContext(), date.getTime(), 22));

        // The FAB hides on scroll together with the bottom bar. The scroll listener itself is
        // added in onResume() and removed in onPause().
        fabBehavior = new FabHideOnScroll(getContext(), binding.fab, binding.bottomBar.getRoot());

        // The pager uses the child fragment manager and the start and end dates from DateSettings;
        // it opens on today's page, and the date listener is attached after that first page is
        // set.
        FragmentManager manager = getChildFragmentManager();
        Date startDate = DateSettings.getStartDate(getContext());
        Date endDate = DateSettings.getEndDate(getContext());
        agendaPagerAdapter = new AgendaPagerAdapter(manager, startDate, endDate);
        agendaPagerAdapter.setEnabled(true);
        binding.viewPager.setAdapter(agendaPagerAdapter);
        binding.viewPager.setCurrentItem(agendaPagerAdapter.getTodayPosition());
        agendaPagerAdapter.setOnDateChangedListener(this::onDateChanged);

        binding.recyclerView.addItemDecoration(new FlexibleItemDecoration(getContext()).withDefaultDivider());
        binding.recyclerView.addOnScrollListener(new FabListBehavior(binding.fab, adapter));

        binding.fab.setOnClickListener(this::openSignForDay);

        // The selection helper is built here so clicks, long clicks and the options menu can use
        // it.
        startSelectionMode(2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload, and each request code reloads just the related data;
        // sign and detail screens are started from the activity, so those branches run only when
        // their result is passed on to this method.
        if (requestCode == REQUEST_CHANGE_STATUS && resultCode == Activity.RESULT_OK) {
            loadStudentStatuses();
        } else if (requestCode == REQUEST_REGISTRY_DETAIL && resultCode == Activity.RESULT_OK) {
            loadPendingEvents();
        } else if (requestCode == REQUEST_SIGN && resultCode == Activity.RESULT_OK) {
            loadLessons();
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Without this flag, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        // Saved state takes priority over the arguments; with neither present, classe and date
        // stay null.
        if (savedInstance != null) {
            classe = savedInstance.getParcelable("BUNDLE_CLASS");
            date = (Date) savedInstance.getSerializable("BUNDLE_DATE");
        } else if (getArguments() != null) {
            classe = getArguments().getParcelable("BUNDLE_CLASS");
            date = new Date();
        }
        // Registered here, before setupViews runs setupAdapter, which calls runCallback on it.
        stateHelper = CallbackRegistry.create()
                .register("VIEW_NO_DATA", this::showEmptyView)
                .register("VIEW_DATA", this::showDataView);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_registry, menu);
        setupSearch(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Only the multiple-events item is handled; the Options flag decides between asking which
        // operation to run and going straight to change-status for the adapter's students.
        boolean ret = false;
        switch (item.getItemId()) {
            case R.id.action_multiple_events:
                ret = true;
                List<Student> students = adapter.getStudents();
                if (Options.isShowSignForSubset()) {
                    showPickChoicesDialog(students);
                } else {
                    openChangeStatusForMany(students);
                }
                break;
        }
        return ret;
    }

    @Override
    public boolean onItemClick(View v, int position) {
        // Rows that are not students are ignored; in any adapter mode other than 0, the click goes
        // to the selection helper, otherwise the student's detail screen opens.
        if (adapter.isStudentItem(position)) {
            if (adapter.getMode() != 0 && actionModeHelper != null) {
                return actionModeHelper.onClick(position);
            }
            openRegistryDetail(adapter.getStudentAt(position));
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The multiple-events item asks the selection helper for its dialog, and the web item
        // opens the browser on the events for this class id; other items go to super.
        switch (item.getItemId()) {
            case R.id.action_multiple_events:
                actionModeHelper.getDialog((BaseActivity) getActivity());
                break;
            case R.id.action_web:
                startActivity(BrowserActivity.eventsIntent(getContext(), classe.getClassId()));
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Listeners that onResume() adds are removed here so they are not added twice when the fragment
     * resumes.
     */
    @Override
    public void onPause() {
        super.onPause();
        binding.recyclerView.removeOnScrollListener(fabBehavior);
        adapter.setLessonClickListener(null);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Reverses onItemLongClick: it restores the registry style and, when the host is a
        // ClasseActivity, the bottom bar and the FAB.
        adapter.showClassRegistry();
        //Show the bottom navigation bar
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ClasseActivity) {
            ClasseActivity classeActivity = (ClasseActivity) activity;
            classeActivity.animateShowBottomNavigation();
            fabBehavior.setEnabled(true);
            binding.fab.show();
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from any other screen reattaches the listeners and
        // reloads all data.
        super.onResume();
        binding.recyclerView.addOnScrollListener(fabBehavior);
        adapter.setLessonClickListener(studentClickListener);
        loadData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The class and the current date are saved so onCreate can restore the same day after
        // recreation.
        outState.putParcelable("BUNDLE_CLASS", classe);
        outState.putSerializable("BUNDLE_DATE", date);
    }

    @Override
    public void onItemLongClick(int position) {
        // Only student rows start selection: the adapter switches to lesson style, action mode
        // starts, and in a ClasseActivity the bottom bar and FAB are hidden until
        // onDestroyActionMode.
        if (adapter.isStudentItem(position)) {
            //Switch adapter to lessons style
            adapter.showLessons();
            //Start action mode selection
            actionModeHelper.onLongClick((BaseActivity) getActivity(), position);
            //Hide the bottom navigation
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof ClasseActivity) {
                ClasseActivity classeActivity = (ClasseActivity) activity;
                classeActivity.animateHideBottomNavigation();
                fabBehavior.setEnabled(false);
                binding.fab.hide();
            }
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the action mode that the menu was not changed.
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the action mode be created.
        return true;
    }
}
