/*
 * Shows a day pager and a week pager over the date range from DateSettings, with a title that
 * names the selected date, and passes data loads on to the child page fragments. On each resume,
 * and again on dismiss, it starts loaders for timeframes, classes, agenda, grades, lessons, notes,
 * excused reasons and the school calendar. Most result callbacks walk the attached child fragments
 * and call the matching update on those that implement one of the nested interfaces. Date changes
 * from the picker, the options menu, a day click or a week page change all lead back to the two
 * pagers and the title. Adapters are built in onCreate, pager and title listeners are attached in
 * onResume and removed in onPause, and `today` survives recreation through the saved-state bundle.
 */
package dayview;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.core.BaseApplication.DaoKey;
import eu.dalmelia.classevivadocente.models.Agenda;
import eu.dalmelia.classevivadocente.models.Card;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.ContentsDiary;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.Lesson;
import eu.dalmelia.classevivadocente.models.Note;
import eu.dalmelia.classevivadocente.models.Timeframes;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.student.ExcusedReason;
import eu.dalmelia.classevivadocente.views.WeekCalendarView;

import app.ui.agenda.adapters.AgendaPagerAdapter;
import app.view.contract.Dismissible;
import app.core.DateSettings;
import app.network.ConnectionChecker;
import app.today.WeekPageAdapter;
import app.util.DateUtils2;
import app.loaders.AgendaRequest;
import app.loaders.ApiLoader;
import app.loaders.ClassesLoader;
import app.loaders.DiaryRepository;
import app.loaders.ExcusedReasonListLoader;
import app.loaders.GradesLoader;
import app.loaders.LessonRequest;
import app.loaders.NoteListLoader;
import app.loaders.TimeframeListLoader;
import app.db.DataRepository;
import app.databinding.TabsPagerBinding;
import app.dradavo.BrowserBaseFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OverviewFragment extends BrowserBaseFragment<TabsPagerBinding> implements Dismissible,DatePickerDialog.OnDateSetListener {
    /**
     * Key under which `today` is written in onSaveInstanceState and read back in onCreate.
     */
    private static final String BUNDLE_TODAY = "BUNDLE_TODAY";
    /**
     * Date shown in the title when the views are set up. It is restored from the bundle after
     * recreation, or else set to the current time in onCreate, and is never changed by later
     * navigation.
     */
    private Date today;
    /**
     * Created in onCreate. loadSchoolCalendar reads the user's card from it to get the school
     * code.
     */
    private DataRepository session;
    /**
     * Both adapters are built over the same start and end range in createAdapters and are replaced
     * on each dismiss, so references to older instances are dropped.
     */
    private AgendaPagerAdapter dayAdapter;
    private WeekPageAdapter weekAdapter;

    /**
     * Child fragments implement these to learn that a data set has been reloaded. The matching
     * on...Loaded method calls the single method on each attached child that implements it.
     * Refreshable children are called from refreshPages after date changes and after the school
     * calendar loads.
     */
    public interface ClassesAware { void updateClasses(); }
    public interface AgendaAware { void updateAgenda(); }
    public interface NotesAware { void updateNotes(); }
    public interface GradesAware { void updateGrades(); }
    public interface LessonsAware { void updateLessons(); }
    public interface TimeframesAware { void updateTimeframes(); }
    public interface Refreshable { void refresh(); }

    // ------------------------------------------------------------------------
    // Listener to be notified when day is selected in day adapter
    // ------------------------------------------------------------------------
    private WeekCalendarView.DateClickListener dateSelectedListener = new WeekCalendarView.DateClickListener() {
        // Set on the day adapter in onResume and dismiss, and cleared in onPause. A clicked day
        // goes to onDateSelected, which moves the week pager.
        @Override
        public void onDateClick(Date date) {
            OverviewFragment.this.onDateSelected(date);
        }
    };
    // -------------------------------------------------------------------------

    // -------------------------------------------------------------------------
    // Listener to be notified when week is changed in week adapter
    // -------------------------------------------------------------------------
    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // dateAt can return null for a position. In that case the day pager, the selected date
            // and the title stay as they were, and only refreshPages runs.
            Date weekDay = weekAdapter.dateAt(position);
            if (weekDay != null) {
                int dayPosition = dayAdapter.indexOfDate(weekDay);
                // The day pager moves only when it is not already on the chosen day's page.
                if (binding.firstPager.getCurrentItem() != dayPosition) {
                    binding.firstPager.setCurrentItem(dayPosition);
                }
                // The selection is set after the pager move, so the adapter marks the chosen day
                // on the page that is now current.
                dayAdapter.setSelectedDate(weekDay);
                // The pattern gives the full weekday name, a two-digit day, the short month name
                // and the four-digit year.
                binding.tabTitle.setText(DateUtils2.format(weekDay, "EEEE dd MMM yyyy"));
            }
            // This runs whether or not a date was found for the page, so Refreshable children are
            // refreshed on every week page selection.
            refreshPages();
        }
    };
    // -------------------------------------------------------------------------

    // -------------------------------------------------------------------------
    // Click listener for the date title
    // -------------------------------------------------------------------------
    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view holds only one click listener, so whichever is set last wins, either this one
            // from onResume or the one from setupViews. Both open the same date picker.
            onTitleClick(v);
        }
    };
    // -------------------------------------------------------------------------

    public OverviewFragment() {

    }

    private void onTitleClick(View v) {
        showDatePicker();
    }

    public static Fragment newInstance() {
        return new OverviewFragment();
    }

    private void showDatePicker() {
        // The picker always opens on the current date, not on the selected one. Because this
        // fragment is the OnDateSetListener, the chosen date arrives in onDateSet.
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(),
            this, Calendar.getInstance().get(Calendar.YEAR),
            Calendar.getInstance().get(Calendar.MONTH),
            Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    private void loadAgenda() {
        // The same DateSettings range is used for the adapters and for the agenda, lesson and note
        // loads, so the pages and the loaded data cover the same span.
        Date start = DateSettings.getStartDate(getContext());
        Date end = DateSettings.getEndDate(getContext());
        // createPresenter may return null. In that case nothing is loaded and onAgendaLoaded is
        // never called for this cycle.
        AgendaRequest agendaLoader = (AgendaRequest) createPresenter(
            DaoKey.AGENDA
        );
        if (agendaLoader != null) {
            // Each setter returns the loader, which lets the calls chain. progressListener and
            // presenterCallback are not declared in this class and are passed the same way to the
            // classes, grades, lesson and note loaders.
            agendaLoader.setCallback(new ApiLoader.ResultCallback<List<Agenda>>() {
                @Override
                public void onResult(List<Agenda> data) {
                    onAgendaLoaded(data);
                }
            })
            .setFilter(progressListener)
            .setOrdering(presenterCallback);
            agendaLoader.loadAgenda(ApiLoader.LoadMode.ONLINE, start, end);
        }
    }

    private void loadClasses() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The same loader type is used in both branches; only the load mode and the result
            // handler differ with connectivity. When getActivity() is null, no load happens at all.
            if (ConnectionChecker.from(activity).isConnected()) {
                ClassesLoader myClasses = (ClassesLoader) createPresenter(
                    DaoKey.CLASSES
                );
                if (myClasses != null) {
                    myClasses.setCallback(new ApiLoader.ResultCallback<List<Classe>>() {
                        @Override
                        public void onResult(List<Classe> _classes) {
                            onClassesLoadedOnline(_classes);
                        }
                    })
                    .setFilter(progressListener)
                    .setOrdering(presenterCallback);
                    // Both branches ask for the MY_CLASSES filter. The loaded list reaches
                    // onClassesLoadedOnline or onClassesLoadedOffline, and these two act the same
                    // way.
                    myClasses.loadForFilter(
                        ApiLoader.LoadMode.ONLINE, ClassesLoader.ClassFilter.MY_CLASSES
                    );
                }
            } else {
                ClassesLoader myClasses = (ClassesLoader) createPresenter(
                    DaoKey.CLASSES
                );
                if (myClasses != null) {
                    myClasses.setCallback(new ApiLoader.ResultCallback<List<Classe>>() {
                        @Override
                        public void onResult(List<Classe> result) {
                            onClassesLoadedOffline(result);
                        }
                    })
                    .setFilter(progressListener)
                    .setOrdering(presenterCallback);
                    myClasses.loadForFilter(
                        ApiLoader.LoadMode.OFFLINE, ClassesLoader.ClassFilter.MY_CLASSES
                    );
                }
            }
        }
    }

    private void refreshPages() {
        if (getActivity() != null) {
            // Only fragments already attached to the child manager getChildFragmentManager() are notified, so pages
            // created later miss this refresh.
            List<Fragment> fragList = getChildFragmentManager().getFragments();
            for (Fragment f : fragList) {
                if (f instanceof Refreshable) {
                    ((Refreshable) f).refresh();
                }
            }
        }
    }

    private void loadSchoolCalendar() {
        // The year comes from the start of the DateSettings range, not from the selected day, so
        // the diary request stays fixed while the user moves between dates.
        String anno = DateUtils2.format(
            DateSettings.getStartDate(getContext()),
            "yyyy"
        );
        // A missing user or card does not stop the request. A null school code is passed on to
        // DiaryRepository instead.
        User user = session.getUser();
        Card card = (user != null) ? user.getCard() : null;
        String codMeccanografico = (card != null) ? card.getSchoolCode() : null;
        BaseApplication app = getApp();
        // The first argument is always null. The API service is null when getApp returns null.
        DiaryRepository diaryData = new DiaryRepository(
            null, anno, codMeccanografico,
            (app != null) ? (app.getApiService()) : (null)
        );
        // The listener is set before fetchDiary, so a result delivered during the fetch already
        // has a receiver.
        diaryData.setListener(new DiaryRepository.DiaryListener() {
            @Override
            public void onDiaryLoaded(List<ContentsDiary> arguments) {
                onSchoolCalendarLoaded(arguments);
            }
        });
        diaryData.fetchDiary();
    }

    private void loadExcusedReasons() {
        // Unlike most other loaders, this one gets no filter or ordering. Its result goes to
        // onExcusedReasonsLoaded, which ignores it.
        ExcusedReasonListLoader baseLoader = (ExcusedReasonListLoader) createPresenter(
            DaoKey.EXCUSEDREASONS
        );
        if (baseLoader != null) {
            baseLoader.setCallback(new ApiLoader.ResultCallback<List<ExcusedReason>>() {
                @Override
                public void onResult(List<ExcusedReason> data) {
                    onExcusedReasonsLoaded(data);
                }
            }).load(ApiLoader.LoadMode.ONLINE);
        }
    }

    private void loadGrades() {

        // Grades are loaded without the date range used for the agenda, lessons and notes.
        GradesLoader gradesReader = (GradesLoader) createPresenter(
            DaoKey.GRADES
        );
        if (gradesReader != null) {
            gradesReader.setCallback(
                new ApiLoader.ResultCallback<List<Grade>>() {
                    @Override
                    public void onResult(List<Grade> result) {
                        OverviewFragment.this.onGradesLoaded(result);
                    }
                })
                .setFilter(progressListener)
                .setOrdering(presenterCallback);
            gradesReader.load(ApiLoader.LoadMode.ONLINE);
        }

    }

    private void loadLessons() {
        Date start = DateSettings.getStartDate(getContext());
        Date end = DateSettings.getEndDate(getContext());
        // Lessons use the same start and end as the adapters. A null loader means no request and
        // no LessonsAware update.
        LessonRequest lessonLoader = (LessonRequest) createPresenter(
            DaoKey.LESSONS
        );
        if (lessonLoader != null) {
            lessonLoader.setCallback(new ApiLoader.ResultCallback<List<Lesson>>() {
                @Override
                public void onResult(List<Lesson> data) {
                    onLessonsLoaded(data);
                }
            })
            .setFilter(progressListener)
            .setOrdering(presenterCallback);
            lessonLoader.loadLessons(ApiLoader.LoadMode.ONLINE, start, end);
        }
    }

    private void loadNotes() {
        Date start = DateSettings.getStartDate(getContext());
        Date end = DateSettings.getEndDate(getContext());
        // Notes cover the same range as lessons and the agenda. Their result goes to NotesAware
        // children through onNotesLoaded.
        NoteListLoader notesLoader = (NoteListLoader) createPresenter(
            DaoKey.NOTES
        );
        if (notesLoader != null) {
            notesLoader.setCallback(new ApiLoader.ResultCallback<List<Note>>() {
                @Override
                public void onResult(List<Note> data) {
                    onNotesLoaded(data);
                }
            })
            .setFilter(progressListener)
            .setOrdering(presenterCallback);
            notesLoader.loadNotes(ApiLoader.LoadMode.ONLINE, start, end);
        }
    }

    private void loadTimeframes() {
        // The first timeframe request passes true. If it returns null or an empty list,
        // onTimeframesLoaded makes a second request with false, so each load cycle makes at most
        // two timeframe requests.
        TimeframeListLoader baseLoader = (TimeframeListLoader) createPresenter(
            DaoKey.TIMEFRAMES
        );
        if (baseLoader != null) {
            baseLoader.setCallback(new ApiLoader.ResultCallback<List<Timeframes>>() {
                @Override
                public void onResult(List<Timeframes> data) {
                    onTimeframesLoaded(data);
                }
            });
            baseLoader.loadTimeframes(ApiLoader.LoadMode.ONLINE, true);
        }
    }

    private void loadSecondaryTimeframes() {
        // A new loader is taken from the same TIMEFRAMES key. Its result goes to
        // onEmptyTimeframesLoaded, which does not retry again, and that ends the chain.
        TimeframeListLoader baseLoader = (TimeframeListLoader) createPresenter(
            DaoKey.TIMEFRAMES
        );
        if (baseLoader != null) {
            baseLoader.setCallback(new ApiLoader.ResultCallback<List<Timeframes>>() {
                @Override
                public void onResult(List<Timeframes> data) {
                    onEmptyTimeframesLoaded(data);
                }
            });
            baseLoader.loadTimeframes(ApiLoader.LoadMode.ONLINE, false);
        }
    }

    private void createAdapters() {
        Date start = DateSettings.getStartDate(getContext());
        Date end = DateSettings.getEndDate(getContext());
        // Both adapters use the child fragment manager, so the child-fragment loops in this class
        // reach pages from both pagers.
        dayAdapter = new AgendaPagerAdapter(
            getChildFragmentManager(), start, end
        );
        // Non-circular, so the day pager stops at the first and last day of the range.
        dayAdapter.setCircular(false);
        weekAdapter = new WeekPageAdapter(
            getChildFragmentManager(), start, end
        );
    }

    private void setupViews() {
        // The title starts from `today`, which may be a restored date rather than the current one.
        binding.tabTitle.setText(
            DateUtils2.format(
                today,
                "EEEE dd MMM yyyy"
            )
        );
        binding.tabTitle.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OverviewFragment.this.onDateLabelClick(v);
                }
            }
        );
        // Both pagers open on the position their adapter reports for today, not on `today`.
        binding.firstPager.setAdapter(dayAdapter);
        binding.firstPager.setCurrentItem(dayAdapter.getTodayPosition());
        binding.secondPager.setAdapter(weekAdapter);
        binding.secondPager.setCurrentItem(weekAdapter.todayPosition());
    }


    /**
     * The loaded list is not passed on. Children only get the updateAgenda call telling them that
     * a reload finished.
     */
    private void onAgendaLoaded(List data) {
        if (getActivity() != null) {
            List<Fragment> fragList = getChildFragmentManager().getFragments();
            for (Fragment f : fragList) {
                if (f instanceof AgendaAware) {
                    ((AgendaAware)f).updateAgenda();
                }
            }
        }
    }

    /**
     * Static and empty, so the excused-reason result is dropped once the load completes.
     */
    @SuppressWarnings({"UnusedParameters", "unused"})
    private static void onExcusedReasonsLoaded(List excusedReasons) {

    }

    /**
     * Identical to onClassesLoadedOffline. The loaded list is ignored and every attached
     * ClassesAware child is told to update.
     */
    private void onClassesLoadedOnline(List result) {
        if (getActivity() != null) {
            List<Fragment> fragList = getChildFragmentManager().getFragments();
            for (Fragment f : fragList) {
                if (f instanceof ClassesAware) {
                    ((ClassesAware)f).updateClasses();
                }
            }
        }
    }

    private void onClassesLoadedOffline(List result) {
        if (getActivity() != null) {
            List<Fragment> fragList = getChildFragmentManager().getFragments();
            for (Fragment f : fragList) {
                if (f instanceof ClassesAware) {
                    ((ClassesAware)f).updateClasses();
                }
            }
        }
    }

    /**
     * The diary contents are ignored. Their arrival only triggers a refresh of the Refreshable
     * children.
     */
    @SuppressWarnings("UnusedParameters")
    private void onSchoolCalendarLoaded(List arguments) {
        refreshPages();
    }

    @SuppressWarnings({"ConstantConditions"})
    private void onGradesLoaded(List result) {
        if (getActivity() != null) {
            List<Fragment> fragList = getChildFragmentManager().getFragments();
            for (Fragment f : fragList) {
                if (f instanceof GradesAware) {
                    ((GradesAware)f).updateGrades();
                }
            }
        }
    }

    /**
     * The lesson list is not passed on. Each attached LessonsAware child is told to update.
     */
    private void onLessonsLoaded(List data) {
        if (getActivity() != null) {
            List<Fragment> fragList = getChildFragmentManager().getFragments();
            for (Fragment f : fragList) {
                if (f instanceof LessonsAware) {
                    ((LessonsAware)f).updateLessons();
                }
            }
        }
    }

    /**
     * The note list is not passed on. Each attached NotesAware child is told to update.
     */
    private void onNotesLoaded(List data) {
        if (getActivity() != null) {
            List<Fragment> fragList = getChildFragmentManager().getFragments();
            for (Fragment f : fragList) {
                if (f instanceof NotesAware) {
                    ((NotesAware)f).updateNotes();
                }
            }
        }
    }

    private void onTimeframesLoaded(List timeframes) {
        // Null and empty both count as having no timeframes. Children are not notified yet, and
        // the second request's result notifies them instead.
        if ((timeframes == null) || (timeframes.isEmpty())) {
            loadSecondaryTimeframes();
        } else {
            if (getActivity() != null) {
                List<Fragment> fragList = getChildFragmentManager().getFragments();
                for (Fragment f : fragList) {
                    if (f instanceof TimeframesAware) {
                        ((TimeframesAware) f).updateTimeframes();
                    }
                }
            }
        }
    }

    /**
     * This does not check whether the second result is empty. Children are notified in any case,
     * so a second empty list still leads to updateTimeframes.
     */
    private void onEmptyTimeframesLoaded(List data) {
        if (getActivity() != null) {
            List<Fragment> fragList = getChildFragmentManager().getFragments();
            for (Fragment f : fragList) {
                if (f instanceof TimeframesAware) {
                    ((TimeframesAware) f).updateTimeframes();
                }
            }
        }
    }

    @SuppressWarnings("UnusedParameters")
    private void onDateLabelClick(View view) {
        showDatePicker();
    }

    private void onDateSelected(Date date) {
        // When the position changes and the page listener is attached, this fires onPageSelected.
        // That moves the day pager, sets the title from dateAt and refreshes pages. The next lines
        // then set the title to the clicked date and refresh a second time.
        int pos = weekAdapter.positionOf(date);
        binding.secondPager.setCurrentItem(pos);
        binding.tabTitle.setText(DateUtils2.format(date, "EEEE dd MMM yyyy"));
        refreshPages();
    }

    // -------------------------------------------------------------------------
    // BaseFragment overrides
    // -------------------------------------------------------------------------
    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment's binding.
        return R.layout.fragment_oas;
    }

    @Override
    protected void setupViews(Bundle bundle) {
        // The bundle is ignored. Views are set up the same way on first creation and after
        // recreation.
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to every attached child, with null entries skipped, so a page that
        // started an activity receives the result.
        List<Fragment> fragList = getChildFragmentManager().getFragments();
        for (Fragment f : fragList) {
            if (f != null) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
    // -------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This lets the fragment contribute menu items, so onCreateOptionsMenu and onOptionsItemSelected are called.
        setHasOptionsMenu(true);
        FragmentActivity activity = getActivity();
        // getActivity() is used without a null check here, unlike elsewhere in the class.
        activity.setTitle(R.string.action_today);
        // After recreation the saved date is restored; otherwise the current time is used.
        if (savedInstanceState != null) {
            today = (Date) savedInstanceState.getSerializable(BUNDLE_TODAY);
        } else {
            today = new Date();
        }
        // The repository must exist before onResume, because loadSchoolCalendar reads the user
        // from it.
        session = new DataRepository();
        // The adapters are built here so that setupViews and onResume find them non-null.
        createAdapters();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds this fragment's menu items, including the action_today item handled in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.menu_panoramica, menu);
    }

    // -------------------------------------------------------------------------
    // Dismissible overrides
    // -------------------------------------------------------------------------
    @Override
    public void dismiss() {
        // This rebuilds the adapters and views, then reloads every data set in the same order as
        // onResume. The new day adapter gets the date listener again.
        createAdapters();
        setupViews();
        // The listener is set again because createAdapters replaced the day adapter that held the
        // old listener.
        dayAdapter.setOnDateChangedListener(dateSelectedListener);
        loadTimeframes();
        loadClasses();
        loadAgenda();
        loadGrades();
        loadLessons();
        loadNotes();
        loadExcusedReasons();
        loadSchoolCalendar();
    }
    // -------------------------------------------------------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_today:
                // Only the week pager and the title are set here. The day pager follows through
                // onPageSelected when the listener is attached and the position changes.
                binding.secondPager.setCurrentItem(weekAdapter.positionOf(new Date()));
                binding.tabTitle.setText(DateUtils2.format(new Date(), "EEEE dd MMM yyyy"));
                return true;
            default:
                // Menu items not handled here are passed to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // These three lines undo exactly what onResume attached, so pager and title events stop
        // while the fragment is paused.
        dayAdapter.setOnDateChangedListener(null);
        binding.tabTitle.setOnClickListener(null);
        binding.secondPager.removeOnPageChangeListener(pageChangeListener);
        super.onPause();
    }

    // -------------------------------------------------------------------------
    // DatePickerDialog.OnDateSetListener overrides
    // -------------------------------------------------------------------------
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The calendar starts at the current time, and only year, month and day are replaced, so
        // the time of day stays the current one. The month is the 0-based value the DatePicker
        // passes in.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        int pos = weekAdapter.positionOf(cal.getTime());
        // As in onDateSelected, moving the week pager can fire onPageSelected, which moves the day
        // pager and refreshes pages. This method does not call refreshPages itself.
        binding.secondPager.setCurrentItem(pos);
        binding.tabTitle.setText(DateUtils2.format(cal.getTime(), "EEEE dd MMM yyyy"));
    }
    // -------------------------------------------------------------------------

    @Override
    public void onResume() {
        super.onResume();
        // All eight loads start again on every resume, with timeframes first. Each one runs on its
        // own and reports through its own callback.
        loadTimeframes();
        loadClasses();
        loadAgenda();
        loadGrades();
        loadLessons();
        loadNotes();
        loadExcusedReasons();
        loadSchoolCalendar();
        // Listeners are attached after the loads start and removed again in onPause, so each resume
        // adds exactly one page listener.
        dayAdapter.setOnDateChangedListener(dateSelectedListener);
        binding.tabTitle.setOnClickListener(dateClickListener);
        binding.secondPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only `today` is saved. The currently selected day is not kept, so after recreation the
        // title shows the saved date.
        outState.putSerializable(BUNDLE_TODAY, today);
    }
}
