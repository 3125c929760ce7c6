/*
 * Shows a class's agenda as a date-indexed pager above a day-by-day list, and keeps the two on the
 * same date. The class comes from the arguments or saved state. setupViews builds both adapters
 * over the DateSettings range and starts a fetch, and onResume fetches again and attaches the
 * listeners that onPause removes. Fetch outcomes go through a CallbackRegistry whose three action
 * strings, registered in onCreate, switch the screen between the loading, content and empty
 * layouts. The list's date listener opens the add form, its agenda listener opens the edit form,
 * and a successful add triggers a refetch.
 */
package app.ui.agenda;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.BrowserActivity;
import eu.dalmelia.classevivadocente.activities.forms.AddAgendaActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Agenda;
import eu.dalmelia.classevivadocente.models.Classe;

import app.agenda.AgendaCalendarAdapter;

import app.view.contract.ToolbarHolder;

import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;

import app.core.DateSettings;

import app.core.CallbackRegistry;

import java.util.Date;
import java.util.List;

import app.loaders.ApiLoader;

import app.databinding.GradesPagerBinding;

import app.dradavo.BrowserBaseFragment;

import app.loaders.AgendaRequest;

import app.util.DateUtils2;

import app.ui.agenda.adapters.AgendaPagerAdapter;

public class AgendaFragment extends BrowserBaseFragment<GradesPagerBinding> {

    // Request codes are taken from a counter shared across the app
    private static final int ADD_AGENDA_REQUEST_CODE = BaseApplication.timeout++;
    /**
     * Static initializers run in declaration order, so this code is always one more than the add
     * code.
     */
    private static final int EDIT_AGENDA_REQUEST_CODE = BaseApplication.timeout++;

    /**
     * Maps each ACTION_ string to a view-state method; fetchAgenda calls it, so it is built in
     * onCreate.
     */
    private CallbackRegistry stateMachine;

    /**
     * Pager over the DateSettings range; its indexOfDate turns the list's selected date into a
     * page index.
     */
    private AgendaPagerAdapter pagerAdapter;
    /**
     * Day list over the same range; it holds the fetched agendas, and its isEmpty result chooses
     * between the empty and content states.
     */
    private AgendaCalendarAdapter dayAdapter;
    /**
     * Set in setupViews from saved state or the BUNDLE_CLASS argument, then passed to both forms,
     * the loader and the web intent.
     */
    private Classe schoolClass;


    /*-------------------------------------- ANDROID EVENTS ---------------------------------------*/

    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Copies the list's selected date onto the pager. The page moves to that date's index
            // only when the pager's current item differs from the position just reported; the
            // adapter is told the date either way. With no selected date nothing changes.
            Date selectedDate = dayAdapter.getSelectedDate();
            if (selectedDate != null) {
                int selectedPosition = pagerAdapter.indexOfDate(selectedDate);
                if (binding.pager.getCurrentItem() != position) {
                    binding.pager.setCurrentItem(selectedPosition);
                }

                pagerAdapter.setSelectedDate(selectedDate);
            }
        }
    };

    /*-------------------------------------- AGENDA METHODS ---------------------------------------*/

    private void openAddAgenda(Date date) {
        // Does nothing while detached, because the intent needs an activity.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = AddAgendaActivity.newAddIntent(activity, date, schoolClass);
            startActivityForResult(intent, ADD_AGENDA_REQUEST_CODE);
        }
    }

    private void openEditAgenda(Agenda agenda) {
        FragmentActivity activity = getActivity();
        // Only agendas whose isMine returns true open for editing; taps on others are ignored.
        if (activity != null && agenda.isMine()) {
            Intent intent = AddAgendaActivity.newEditIntent(activity, agenda, schoolClass);
            startActivityForResult(intent, EDIT_AGENDA_REQUEST_CODE);
        }
    }


    /*------------------------------------ AGENDA PROCESSING --------------------------------------*/

    private void fetchAgenda() {
        // The fetch covers the same range the adapters were built with.
        Date startDate = DateSettings.getStartDate(getContext());
        Date endDate = DateSettings.getEndDate(getContext());

        // Without an activity nothing happens, not even the loading state.
        if (getActivity() != null) {
            stateMachine.runCallback("ACTION_FETCHING_AGENDA");

            // If createPresenter yields no loader, the state is re-derived from what the list
            // already holds, so data from an earlier fetch keeps the content state.
            AgendaRequest loader = (AgendaRequest) createPresenter(BaseApplication.DaoKey.AGENDA);
            if (loader != null) {
                // Each loader hook maps to a state change: results reload the list,
                // setErrorListener re-derives the state from the list, setPagingInfo forces the
                // empty state, and setFilter forces it and reports a failure to progressListener.
                loader
                        .setCallback(agendas -> onAgendaFetched(agendas))
                        .setErrorListener(() -> updateStateAfterFetch())
                        .setPagingInfo(() -> setNoAgendaState())
                        .setFilter(() -> onFetchFailed())
                        .setOrdering(presenterCallback);
                loader.execute(ApiLoader.LoadMode.FETCH, schoolClass, startDate, endDate);
            } else {
                stateMachine.runCallback(dayAdapter.isEmpty() ? "ACTION_NO_AGENDA" : "ACTION_AGENDA_AVAILABLE");
            }
        }
    }

    /**
     * Replaces the list contents, picks the content or empty state, then scrolls to the start of
     * today.
     */
    private void onAgendaFetched(List<Agenda> agendas) {
        dayAdapter.loadAgenda(agendas);
        stateMachine.runCallback(dayAdapter.isEmpty() ? "ACTION_NO_AGENDA" : "ACTION_AGENDA_AVAILABLE");
        scrollToDate(DateUtils2.startOfDay(new Date()));
    }

    private void updateStateAfterFetch() {
        stateMachine.runCallback(dayAdapter.isEmpty() ? "ACTION_NO_AGENDA" : "ACTION_AGENDA_AVAILABLE");
    }

    private void setNoAgendaState() {
        stateMachine.runCallback("ACTION_NO_AGENDA");
    }

    private void onFetchFailed() {
        stateMachine.runCallback("ACTION_NO_AGENDA");
        // progressListener may be unset, so the failure report is skipped when it is null.
        if (progressListener != null) {
            progressListener.onFailure();
        }
    }


    /*------------------------------- VIEW STATE MANAGEMENT ---------------------------------------*/

    private void showLoadingState() {
        // Loading shows emptyView, the same view the empty state uses, and hides both the list and
        // the title.
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);

        binding.titleView.setVisibility(View.GONE);
    }

    private void showContentState() {
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.titleView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
    }

    /**
     * Unlike the other two states, this leaves titleView as it was.
     */
    private void showEmptyState() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
    }


    /*-------------------------------------- ANDROID LIFECYCLE ------------------------------------*/

    public static Fragment newInstance(Classe schoolClass) {
        // Stores the class under BUNDLE_CLASS, the same key that setupViews reads and
        // onSaveInstanceState writes.
        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_CLASS", schoolClass);

        Fragment instance = new AgendaFragment();
        instance.setArguments(args);

        return instance;
    }


    @Override public int getLayoutId() { return R.layout.fragment_agenda; }

    private void scrollToDate(Date date) {
        // Called from the pager's date listener and after a fetch. A date outside the list's range
        // gives a negative index and is ignored. The cast requires the list to use a
        // LinearLayoutManager, and the day lands 10 pixels below the top.
        if (dayAdapter != null) {
            int position = dayAdapter.indexOfDate(DateUtils2.startOfDay(date));
            if (position >= 0) {
                LinearLayoutManager llm = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                llm.scrollToPositionWithOffset(position, 10);
            }
        }
    }


    @Override
    protected void setupViews(Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // The host activity must implement ToolbarHolder, or this cast throws.
            Toolbar toolbar = ((ToolbarHolder) activity).getToolbar();

            toolbar.setSubtitle(null);

            // Animates layout changes among the toolbar's children.
            LayoutTransition layoutTransition = new LayoutTransition();
            toolbar.setLayoutTransition(layoutTransition);
        }

        // RECUPERA BUNDLE
        if (savedInstanceState != null) {
            // Saved state takes precedence over the arguments, so a recreated screen uses the
            // class that onSaveInstanceState wrote.
            schoolClass = savedInstanceState.getParcelable("BUNDLE_CLASS");
        } else if (getArguments() != null) {
            schoolClass = getArguments().getParcelable("BUNDLE_CLASS");
        }


        pagerAdapter = new AgendaPagerAdapter(getChildFragmentManager(), DateSettings.getStartDate(getContext()), DateSettings.getEndDate(getContext()));
        pagerAdapter.setCircular(true);

        binding.pager.setAdapter(pagerAdapter);
        // Opens on today's page.
        binding.pager.setCurrentItem(pagerAdapter.getTodayPosition());

        Date startDate = DateSettings.getStartDate(getContext());
        Date endDate = DateSettings.getEndDate(getContext());
        dayAdapter = new AgendaCalendarAdapter(startDate, endDate);
        binding.recyclerView.setAdapter(dayAdapter);
        // When the list's scroll state changes, the pager follows the list's selected date. Unlike
        // pageChangeListener, this compares the current page against the target index.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (dayAdapter != null) {
                    Date selectedDate = dayAdapter.getSelectedDate();
                    if (selectedDate != null) {
                        int selectedPosition = pagerAdapter.indexOfDate(selectedDate);
                        if (binding.pager.getCurrentItem() != selectedPosition) {
                            binding.pager.setCurrentItem(selectedPosition);
                        }

                        pagerAdapter.setSelectedDate(selectedDate);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        binding.recyclerView.addItemDecoration(new FlexibleItemDecoration(getContext()).withOffset(16));


        // This first fetch is followed by another in onResume.
        fetchAgenda();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STATE MACHINE CREATION
        setHasOptionsMenu(true);
        // setHasOptionsMenu makes onCreateOptionsMenu run, so the web action appears.
        stateMachine = CallbackRegistry.create()
                .register("ACTION_FETCHING_AGENDA", () -> showLoadingState())
                .register("ACTION_AGENDA_AVAILABLE", () -> showContentState())
                .register("ACTION_NO_AGENDA", () -> showEmptyState());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful add refetches; results for the edit request code get no handling here
        // beyond the superclass call.
        if (requestCode == ADD_AGENDA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            fetchAgenda();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_agenda, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_web) {
            // Opens the web agenda for the class's id, so schoolClass must be set by now.
            Intent webIntent = BrowserActivity.agendaIntent(getContext(), schoolClass.getClassId());
            startActivity(webIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Listeners are detached while paused and reattached in onResume, so no callback runs in
        // between.
        pagerAdapter.setOnDateChangedListener(null);
        dayAdapter.setDateListener(null);
        dayAdapter.setAgendaListener(null);

        binding.pager.removeOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from the add form or another screen reloads the
        // list.
        fetchAgenda();

        pagerAdapter.setOnDateChangedListener(date -> scrollToDate(date));
        dayAdapter.setDateListener(date -> openAddAgenda(date));
        dayAdapter.setAgendaListener(agenda -> openEditAgenda(agenda));

        binding.pager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // setupViews reads the class back from here when the screen is recreated
        outState.putParcelable("BUNDLE_CLASS", schoolClass);
    }
}
