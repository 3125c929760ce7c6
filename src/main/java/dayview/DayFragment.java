/*
 * Shows one day's lessons, agenda, grades and notes in a single list. When that day is today, it
 * also shows the current, upcoming and remaining timeframes to sign. onCreate pushes local data
 * from the repository into the list adapter, and loaders for student status, online lessons and
 * the diary update the same adapter from their callbacks. Taps on the list open the calendar,
 * class register or sign screens for a result, and an OK result refreshes the matching sections. A
 * callback registry switches between the list and an empty view whenever the list size changes.
 */
package dayview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.view.contract.Dismissible;

import app.db.DataRepository;

import app.databinding.EventsListBinding;

import app.util.DateUtils2;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;

import eu.dalmelia.classevivadocente.activities.CalendarActivity;
import eu.dalmelia.classevivadocente.activities.ClasseActivity;
import eu.dalmelia.classevivadocente.activities.forms.SignActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Agenda;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.LessonWrapper;
import eu.dalmelia.classevivadocente.models.Note;
import eu.dalmelia.classevivadocente.models.Timeframes;
import eu.dalmelia.classevivadocente.models.User;

import app.dradavo.BrowserBaseFragment;

import app.core.CallbackRegistry;
import app.core.DateSettings;

import app.loaders.ApiLoader;
import app.loaders.DiaryRepository;
import app.loaders.LessonRequest;
import app.loaders.StudentStatusLoader;

import app.logging.Logger;

import app.today.TodayAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DayFragment extends BrowserBaseFragment < EventsListBinding > implements OverviewFragment.ClassesAware, OverviewFragment.AgendaAware, OverviewFragment.NotesAware, OverviewFragment.GradesAware, OverviewFragment.LessonsAware, Dismissible, OverviewFragment.TimeframesAware, OverviewFragment.Refreshable {
    /**
     * Set in the static block below; onActivityResult uses these codes to tell apart the three
     * screens this fragment launches.
     */
    private static final int REQUEST_CALENDAR;
    private static final int REQUEST_CLASSE;
    private static final int REQUEST_SIGN;
    private TodayAdapter adapter;
    /**
     * The four tap handlers are created once per fragment, attached in onResume and detached in
     * onPause.
     */
    private TodayAdapter.OnPlannerListener calendarAction = () -> openCalendar();
    private TodayAdapter.OnTimeframeClickListener classeAction = timeframe -> openClasse(timeframe);
    /**
     * The day this fragment shows; it stays null if the fragment is created with neither saved
     * state nor arguments.
     */
    private Date date;
    private DataRepository model;
    private TodayAdapter.OnHourClickListener signAction = (timeframe, position) -> openSign(timeframe, position);
    /**
     * Maps the two action names to showing the empty view or the list; it is built in onCreate and
     * triggered from setupViews.
     */
    private CallbackRegistry stateMachine;
    private TodayAdapter.OnLessonClickListener lessonAction = wrapper -> openSignLesson(wrapper);

    // Request codes are taken from the application-wide counter so they stay unique
    static {
        // If the counter is 10 when this class loads, the codes become 10, 11 and 12, and the
        // counter is left at 13.
        int i = BaseApplication.timeout;
        BaseApplication.timeout = i + 1;
        REQUEST_CALENDAR = i;
        i = BaseApplication.timeout;
        BaseApplication.timeout = i + 1;
        REQUEST_CLASSE = i;
        i = BaseApplication.timeout;
        BaseApplication.timeout = i + 1;
        REQUEST_SIGN = i;
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // Uses the same key as newInstance, so onCreate reads the day the same way after the
        // fragment is recreated.
        out.putSerializable("BUNDLE_DATE", this.date);
    }

    /**
     * Rebuilds the today-only sections in order: planner entry, current timeframe with its student
     * status, the remaining timeframes, and the next timeframe by start. Every caller shown here
     * runs it only when the date is today.
     */
    private void refreshAll() {
        updateEmptyState();
        loadSelectedTimeframe();
        loadTimeframeList();
        showCurrentLesson();
    }

    private void updateEmptyState() {
        // With no timeframe on this day the list gets a planner entry, and the adapter's planner
        // listener is calendarAction; otherwise that entry is removed.
        if (!this.model.hasTimeframeOn(this.date)) {
            this.adapter.addNoPlanner();
        } else {
            this.adapter.removePlanner();
        }
    }

    private void loadOnlineLessons() {
        // createPresenter may return null; then nothing is loaded and no callback runs.
        LessonRequest request = (LessonRequest) createPresenter(BaseApplication.DaoKey.LESSONS);
        if (request != null) {
            // On success the callback rebuilds today's sections and the lessons; the lambda given
            // to setPagingInfo only logs.
            request.setCallback(lessons -> onLessonsLoaded(lessons)).setPagingInfo(() -> onLoadFailure()).setOrdering(this.presenterCallback).setFilter(this.progressListener);
            // Start and end are the same date, so only this day's lessons are requested online.
            request.loadLessons(ApiLoader.LoadMode.ONLINE, this.date, this.date);
        }
    }

    private void onLessonsLoaded(List lessons) {
        refreshAll();
        updateLessons();
    }

    private static void onLoadFailure() {
        Logger.log("Failure");
    }

    /**
     * The loaded status list is not passed on; once the load finishes, the adapter receives the
     * same timeframe again.
     */
    private void onStudentStatusLoaded(Timeframes timeframe, List result) {
        this.adapter.addCurrentSign(timeframe);
    }

    private void openCalendar() {
        // Monday-based day index
        int dayOfWeek = ((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7);
        Activity activity = getActivity();
        if (activity != null) {
            // The request is started from the activity, not the fragment, so the result goes to
            // the activity and reaches onActivityResult here only if the activity forwards it.
            activity.startActivityForResult(CalendarActivity.newIntent(activity, dayOfWeek), REQUEST_CALENDAR);
        }
    }

    private void openClasse(Timeframes timeframe) {
        Activity activity = getActivity();
        // A timeframe without a class has nothing to open, so the tap is ignored.
        if (activity != null && timeframe.getMyClasse() != null) {
            activity.startActivityForResult(ClasseActivity.createRegistryIntent(activity, timeframe.getMyClasse()), REQUEST_CLASSE);
        }
    }

    private void openSign(Timeframes timeframe, int position) {
        Activity activity = getActivity();
        if (activity != null && timeframe.getMyClasse() != null) {
            // The row position goes to the sign screen along with the class and subject.
            activity.startActivityForResult(SignActivity.createIntent(activity, timeframe.getMyClasse(), timeframe.getSubject(), position), REQUEST_SIGN);
        }
    }

    private void openSignLesson(LessonWrapper wrapper) {
        Activity activity = getActivity();
        if (activity != null && wrapper.getMyClasse() != null) {
            // Edits an existing lesson instead of signing from a timeframe; both use REQUEST_SIGN,
            // so either result starts the same online lesson reload.
            activity.startActivityForResult(SignActivity.createEditIntent(activity, wrapper.getMyClasse(), wrapper), REQUEST_SIGN);
        }
    }

    private void onEventsLoaded(List events) {
        this.adapter.showContents(events);
    }

    private void showEmptyView() {
        this.binding.noEvents.setVisibility(View.VISIBLE);
        this.binding.recyclerView.setVisibility(View.GONE);
    }

    private void showListView() {
        this.binding.noEvents.setVisibility(View.GONE);
        this.binding.recyclerView.setVisibility(View.VISIBLE);
    }

    private void loadSelectedTimeframe() {
        // With a current timeframe, its sign entry is shown at once; if it also has a class and a
        // student-status presenter can be made, the status is then loaded online. With none, only
        // the current-sign header is shown.
        Timeframes timeframe = this.model.getCurrentTimeframe();
        StudentStatusLoader task;
        if (timeframe != null) {
            this.adapter.addCurrentSign(timeframe);
            Classe classe = timeframe.getClasse();
            if (classe != null) {
                task = (StudentStatusLoader) createPresenter(BaseApplication.DaoKey.STUDENTSTATUS);
                if (task != null) {
                    task.setCallback(result -> onStudentStatusLoaded(timeframe, result)).setOrdering(this.presenterCallback).setFilter(this.progressListener);
                    task.loadStatus(ApiLoader.LoadMode.ONLINE, classe);
                    return;
                }
                return;
            }
            return;
        }
        this.adapter.showCurrentSignHeader();
    }

    private void showCurrentLesson() {
        // The timeframe chosen by start time fills the upcoming-sign entry; if there is none, only
        // its header is shown.
        Timeframes timeframe = this.model.getCurrentTimeframeByStart();
        if (timeframe != null) {
            this.adapter.addFutureSign(timeframe);
        } else {
            this.adapter.showFutureSignHeader();
        }
    }

    private void loadTimeframeList() {
        List<Timeframes> events = this.model.getTodayTimeframes();
        // An empty list for today shows only the no-sign header instead of entries.
        if (events.isEmpty()) {
            this.adapter.showNoSignHeader();
        } else {
            this.adapter.addNoSigns(events);
        }
    }

    /**
     * The day travels in the arguments under BUNDLE_DATE, which onCreate reads when there is no
     * saved state.
     */
    public static Fragment newInstance(Date date) {
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_DATE", date);
        Fragment fragment = new DayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refreshes the sections that do not depend on the date being today, all from the local
     * repository.
     */
    private void reloadData() {
        updateAgenda();
        updateNotes();
        updateGrades();
        updateLessons();
    }

    @Override
    public int getLayoutId() {
        return eu.dalmelia.classevivadocente.R.layout.fragment_day;
    }

    @Override
    public void updateNotes() {
        List<Note> notes = this.model.getNotes(this.date);
        this.adapter.showNotes(notes);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // setupViews reads adapter and stateMachine, both built in onCreate, so they must exist
        // before the views are set up.
        this.binding.recyclerView.setAdapter(this.adapter);
        // Emptiness is checked when the views are set up, and again after every update of the list.
        this.stateMachine.runCallback(this.adapter.isEmpty() ? "ACTION_NO_DATA" : "ACTION_DATA_AVAILABLE");
        // An update with size 0 leads to the empty view; any other size leads to the list.
        this.adapter.addListener((FlexibleAdapter.OnUpdateListener) size -> this.stateMachine.runCallback(size == 0 ? "ACTION_NO_DATA" : "ACTION_DATA_AVAILABLE"));
        this.binding.recyclerView.addItemDecoration(new FlexibleItemDecoration(getContext()).withOffset(8));
    }

    @Override
    public void updateGrades() {
        List<Grade> grades = this.model.getGradesByDate(this.date);
        this.adapter.showGrades(grades);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only while the date is today.
        if (requestCode == REQUEST_CALENDAR && resultCode == Activity.RESULT_OK && DateUtils2.isToday(this.date)) {
            refreshAll();
        } else if (requestCode == REQUEST_SIGN && resultCode == Activity.RESULT_OK && DateUtils2.isToday(this.date)) {
            loadOnlineLessons();
        } else if (requestCode == REQUEST_CLASSE && resultCode == Activity.RESULT_OK && DateUtils2.isToday(this.date)) {
            refreshAll();
            reloadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments; both use the BUNDLE_DATE key.
        if (savedInstanceState != null) {
            this.date = (Date) savedInstanceState.getSerializable("BUNDLE_DATE");
        } else if (getArguments() != null) {
            this.date = (Date) getArguments().getSerializable("BUNDLE_DATE");
        }
        // The contents pages kept in a saved state would wait for a pager that the list builds only
        // later; the new adapter makes its own pages, so the kept ones are dropped.
        for (Fragment kept : getChildFragmentManager().getFragments()) {
            // commitNow removes each fragment synchronously, so the manager is empty before the
            // new adapter below is given it.
            getChildFragmentManager().beginTransaction().remove(kept).commitNow();
        }
        this.adapter = new TodayAdapter(getContext(), getChildFragmentManager());
        this.model = new DataRepository();
        // Every section that is not limited to today is filled from local data before any view
        // exists.
        List<LessonWrapper> lessonWrappers = LessonWrapper.builder(this.model.getLessonsOnDate(this.date));
        List<Agenda> agenda = this.model.getAuthoredAgenda(this.date);
        List<Grade> grades = this.model.getGradesByDate(this.date);
        List<Note> notes = this.model.getNotes(this.date);
        this.adapter.showLessons(lessonWrappers);
        this.adapter.showAgenda(agenda);
        this.adapter.showGrades(grades);
        this.adapter.showNotes(notes);
        // Built after the adapter is filled; setupViews triggers it once the list is attached.
        this.stateMachine = CallbackRegistry.create().register("ACTION_NO_DATA", () -> showEmptyView()).register("ACTION_DATA_AVAILABLE", () -> showListView());
        // Timeframe and sign sections are built only for today.
        if (DateUtils2.isToday(this.date)) {
            refreshAll();
        }
    }

    @Override
    public void updateAgenda() {
        List<Agenda> agenda = this.model.getAuthoredAgenda(this.date);
        this.adapter.showAgenda(agenda);
    }

    @Override
    public void dismiss() {
        // Dismissing reloads agenda, notes, grades and lessons, but not the today-only sections.
        reloadData();
    }

    @Override
    public void updateTimeframes() {
        // For any other day, the timeframe sections are left as they are.
        if (DateUtils2.isToday(this.date)) {
            refreshAll();
        }
    }

    @Override
    public void updateLessons() {
        // Reads the day's lessons again from the repository and wraps them before showing them.
        this.adapter.showLessons(LessonWrapper.builder(this.model.getLessonsOnDate(this.date)));
    }

    @Override
    public void onPause() {
        // Listeners are cleared while paused, so taps then start no screen; onResume puts the same
        // handlers back.
        if (this.adapter != null) {
            this.adapter.setPlannerListener(null);
            this.adapter.setTimeframeClickListener(null);
            this.adapter.setHourClickListener(null);
            this.adapter.setLessonClickListener(null);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adapter != null) {
            this.adapter.setPlannerListener(this.calendarAction);
            this.adapter.setTimeframeClickListener(this.classeAction);
            this.adapter.setHourClickListener(this.signAction);
            this.adapter.setLessonClickListener(this.lessonAction);
        }
    }

    @Override
    public void refresh() {
        // "yyyy" reduces the configured start date to its four-digit year.
        String year = DateUtils2.format(DateSettings.getStartDate(getContext()), "yyyy");
        User user = this.model.getUser();
        String school = null;
        // school stays null when there is no user or the user has no card.
        if (!(user == null || user.getCard() == null)) {
            school = user.getCard().getSchoolCode();
        }
        BaseApplication app = getApp();
        // With no application, the loader receives a null API service.
        DiaryRepository task = new DiaryRepository(this.date, year, school, app != null ? app.getApiService() : null);
        task.setListener(events -> onEventsLoaded(events));
        // The loaded events are handed to the adapter through onEventsLoaded.
        task.loadCachedDiary();
    }

    @Override
    public void updateClasses() {
        DateUtils2.isToday(this.date);
    }
}
