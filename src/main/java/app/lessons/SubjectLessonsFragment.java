/*
 * Lists the lessons of one subject in one class for a date range, with search and a way to open
 * the signing screen for a lesson. onCreate restores the class and subject, registers two display
 * actions in a CallbackRegistry and creates the adapter. setupViews attaches the adapter and the
 * refresh layout, then calls loadLessons, which asks a LESSONS request for the dates from
 * DateSettings. Each outcome ends in showContent or showEmptyState through the registry. A lesson
 * click opens SignActivity, and an RESULT_OK reply starts another load.
 */
package app.lessons;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.forms.SignActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.LessonWrapper;
import eu.dalmelia.classevivadocente.models.Subject;

import app.core.CallbackRegistry;
import app.core.DateSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lessons.LessonAdapter;

import ui.search.BachecaSearchListener;

import app.databinding.SubjectLessonsBinding;

import app.dradavo.BrowserBaseFragment;

import app.loaders.ApiLoader;
import app.loaders.LessonRequest;

public class SubjectLessonsFragment extends BrowserBaseFragment<SubjectLessonsBinding> {

    /**
     * Read from the shared counter BaseApplication.timeout and post-incremented once, when the
     * class is initialised. The code stays fixed for the process, and onActivityResult matches
     * against it.
     */
    private static final int SIGN_REQUEST_CODE = BaseApplication.timeout++;

    private Classe classe;

    private Subject subject;

    private LessonAdapter lessonsAdapter;

    private CallbackRegistry messageHandler;

    /**
     * Kept in a field so onResume sets the same method reference each time.
     */
    private LessonAdapter.LessonClickListener signListener = this::openSignActivity;

    private void loadLessons() {
        Date startDate = DateSettings.getStartDate(getContext());
        Date endDate = DateSettings.getEndDate(getContext());

        // Runs before every load, including the reload after signing.
        classe.invalidateFields();

        if (getActivity() != null) {
            // The cast assumes the LESSONS key gives a LessonRequest. If no request comes back,
            // nothing is fetched and the view is chosen from what the adapter already holds.
            LessonRequest request = (LessonRequest) createPresenter(BaseApplication.DaoKey.LESSONS);

            if (request != null) {
                // showLessons fills the adapter. The other two handlers only switch which view is
                // visible.
                request.setCallback(this::showLessons)
                        .setErrorListener(this::showNoLessonsMessage)
                        .setPagingInfo(this::showErrorMessage)
                        .setFilter(progressListener)
                        .setOrdering(presenterCallback);

                // Passes the class, the subject and the start and end dates read above.
                request.load(ApiLoader.LoadMode.FETCH, classe, subject, startDate, endDate);
            } else {
                messageHandler.runCallback(lessonsAdapter.isEmpty() ? "ACTION_NO_LESSONS" : "ACTION_LESSONS_AVAILABLE");
            }
        }
    }

    private void setupSearch(Menu menu) {
        // Menus without a search item get no search listener.
        MenuItem itemSearch = menu.findItem(R.id.action_search);

        if (itemSearch != null) {
            SearchView view = (SearchView) itemSearch.getActionView();
            // The search listener is built on lessonsAdapter, so queries act on the same adapter
            // the list shows.
            view.setOnQueryTextListener(new BachecaSearchListener(lessonsAdapter));
        }
    }

    /**
     * Copies the raw list into a new ArrayList and wraps it with LessonWrapper.builder. It then
     * hands the wrappers to the adapter along with classe.isSmartyRegistry(), and picks the view
     * by whether the adapter is now empty.
     */
    private void showLessons(List lessons) {
        List<LessonWrapper> wrappers = LessonWrapper.builder(new ArrayList<>(lessons));

        lessonsAdapter.setLessons(wrappers, classe.isSmartyRegistry());

        messageHandler.runCallback(lessonsAdapter.isEmpty() ? "ACTION_NO_LESSONS" : "ACTION_LESSONS_AVAILABLE");
    }

    /**
     * Keeps lessons that are already shown: only an empty adapter switches to the empty view.
     */
    private void showNoLessonsMessage() {
        messageHandler.runCallback(lessonsAdapter.isEmpty() ? "ACTION_NO_LESSONS" : "ACTION_LESSONS_AVAILABLE");
    }

    /**
     * Unlike showNoLessonsMessage, this switches to the empty view even while older lessons remain
     * in the adapter.
     */
    private void showErrorMessage() {
        messageHandler.runCallback("ACTION_NO_LESSONS");
    }

    /**
     * Does nothing after the fragment has left its activity. The result returns through this
     * fragment's onActivityResult.
     */
    private void openSignActivity(LessonWrapper lesson) {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            Intent intent = SignActivity.createIntent(activity, classe, lesson);
            startActivityForResult(intent, SIGN_REQUEST_CODE);
        }
    }

    /**
     * Exactly one of the list and the empty view is visible. The error view is hidden in both
     * states.
     */
    private void showContent() {
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.GONE);
    }

    private void showEmptyState() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.GONE);
    }

    /**
     * Uses the same two keys that onCreate and onSaveInstanceState use.
     */
    public static Fragment newInstance(Classe schoolClass, Subject subject) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("BUNDLE_CLASS", schoolClass);
        arguments.putParcelable("BUNDLE_SUBJECT", subject);

        Fragment fragment = new SubjectLessonsFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The adapter comes from onCreate, so the same instance is reused when the view is
        // recreated, and loadLessons refreshes it.
        binding.recyclerView.setAdapter(lessonsAdapter);
        lessonsAdapter.attachRefreshLayout(binding.refreshLayout);

        loadLessons();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reload after a successful signature
        if (requestCode == SIGN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            loadLessons();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked, and search is never wired.
        setHasOptionsMenu(true);

        if (savedInstanceState != null) {
            classe = savedInstanceState.getParcelable("BUNDLE_CLASS");
            subject = savedInstanceState.getParcelable("BUNDLE_SUBJECT");
        } else if (getArguments() != null) {
            classe = getArguments().getParcelable("BUNDLE_CLASS");
            subject = getArguments().getParcelable("BUNDLE_SUBJECT");
        }

        // Every load outcome calls runCallback with one of these two keys. A key with no entry
        // here would switch no view.
        messageHandler = CallbackRegistry.create()
                .register("ACTION_LESSONS_AVAILABLE", this::showContent)
                .register("ACTION_NO_LESSONS", this::showEmptyState);

        // Created once per fragment instance. The list, search and the click listener all share
        // it.
        lessonsAdapter = new LessonAdapter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_lessons, menu);

        // Must follow inflate, because setupSearch looks the search item up in the menu.
        setupSearch(menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lessons_subject;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (lessonsAdapter != null) {
            // The click listener is removed here and set again in onResume, so sign clicks only go
            // through while it is set.
            lessonsAdapter.setOnLessonClickListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        lessonsAdapter.setOnLessonClickListener(signListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("BUNDLE_CLASS", classe);
        outState.putParcelable("BUNDLE_SUBJECT", subject);
    }

}
