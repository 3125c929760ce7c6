/*
 * Shows the noticeboard list, reloads it, and switches the screen between list, loading, empty and
 * no-result views. A load fills two adapters with the same list, and a checkbox picks which
 * adapter the recycler shows. Each view change goes through a callback registry by action name,
 * never by direct calls. Listeners are attached in onResume and removed in onPause, and each
 * resume starts a fresh load.
 */
package app.dradavo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import adapters.BachecaAdapter;

import app.api.ApiRequest;

import dayview.OverviewFragment.Refreshable;

import app.core.CallbackRegistry;

import app.databinding.NoticeboardBinding;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.BachecaDetailActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Notification;
import eu.dalmelia.classevivadocente.models.bacheca.Bacheca;

import app.api.helper.LoginHandler;

import java.util.List;

import app.loaders.ApiLoader;
import app.loaders.BachecaListRequest;

import app.network.ConnectionChecker;

import request.RequestEntry;

import ui.search.BachecaSearchListener;

public class BachecaFragment extends BrowserBaseFragment<NoticeboardBinding> implements Refreshable {

    /**
     * Runs once, when the class is initialised: it takes the shared counter's current value as
     * this fragment's request code, then advances the counter, so a later reader of the counter
     * gets a different number.
     */
    private static final int requestCode = BaseApplication.timeout++;

    private BachecaAdapter primaryAdapter;
    private BachecaAdapter secondaryAdapter;
    /**
     * Maps action names to the show methods registered in onCreate, so
     * runCallback("ACTION_NO_BACHECA") ends up in showEmptyState.
     */
    private CallbackRegistry stateMachine;

    /**
     * Method references are kept in fields so onResume and onPause attach and detach the same
     * listener objects.
     */
    private BachecaAdapter.BachecaItemListener bachecaListener = this::openDetail;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = this::onUnreadToggled;
    private BachecaAdapter.EmptyStateListener emptyStateListener = this::updateState;

    public BachecaFragment() {}

    /**
     * Switches to the loading view first, then starts the fetch; result and failure callbacks
     * later call updateAvailability to leave the loading view.
     */
    private void loadBacheca() {
        stateMachine.runCallback("ACTION_FETCH_BACHECA");

        ApiLoader loader = (BachecaListRequest) createPresenter(BaseApplication.DaoKey.BACHECA);
        // A null loader means no request starts, so the state is settled at once from whatever the
        // adapters already hold.
        if (loader != null) {
            loader
                    .setCallback((ApiLoader.ResultCallback<List>) this::onBachecaLoaded)
                    .setErrorListener(this::onFetchComplete)
                    .setPagingInfo(this::onFetchError)
                    .setOrdering(presenterCallback)
                    .setFilter(progressListener)
                    .load(ApiLoader.LoadMode.FETCH);

        } else if (binding != null) {
            updateAvailability(binding.filterBacheca.isChecked());
        }

        FragmentActivity context = getActivity();
        // Runs after the loader was started, whatever the loader outcome; it calls
        // notifyHostFinished only when the device reports no connection.
        if (context != null && !ConnectionChecker.from(context).isConnected()) {
            notifyHostFinished();
        }
    }

    private void setupSearch(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            SearchView searchView = (SearchView) item.getActionView();
            // One listener gets both adapters, so a query filters both lists whichever one is
            // showing.
            searchView.setOnQueryTextListener(new BachecaSearchListener(primaryAdapter, secondaryAdapter));
        }
    }

    /**
     * Both adapters get the same list; they were built with different flags in onCreate.
     * Availability is then judged by the adapter the checkbox selects.
     */
    private void onBachecaLoaded(List data) {
        primaryAdapter.setItems(data);
        secondaryAdapter.setItems(data);

        updateAvailability(binding.filterBacheca.isChecked());
        binding.swipeToRefresh.setRefreshing(false);
        // The "last update" label reads the stored request timestamp again, so it shows the time
        // recorded for this fetch.
        binding.lastUpdate.setReferenceTime(RequestEntry.forBacheca().getTimestamp());
    }

    private void onFetchComplete() {
        updateAvailability(binding.filterBacheca.isChecked());
        binding.lastUpdate.setReferenceTime(RequestEntry.forBacheca().getTimestamp());
        binding.swipeToRefresh.setRefreshing(false);
    }

    private void onFetchError() {
        updateAvailability(binding.filterBacheca.isChecked());
        binding.swipeToRefresh.setRefreshing(false);
    }

    private void openDetail(Bacheca bacheca) {
        Activity activity = getActivity();
        if (activity != null) {
            // Started from the activity with this class's request code; the activity passes the
            // result on, and onActivityResult checks for that code.
            activity.startActivityForResult(BachecaDetailActivity.newIntent(activity, bacheca), requestCode);
        }
    }

    /**
     * Checked shows the primary adapter and unchecked the secondary one; availability is then
     * recomputed for the adapter now on screen.
     */
    private void onUnreadToggled(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            binding.recyclerView.setAdapter(primaryAdapter);
        } else {
            binding.recyclerView.setAdapter(secondaryAdapter);
        }
        updateAvailability(isChecked);
    }

    private void updateState(boolean isEmpty) {
        stateMachine.runCallback(isEmpty ? "ACTION_NO_RESULT" : "ACTION_BACHECA_AVAILABLE");
    }

    /**
     * Every show method checks binding, because loadBacheca can run from onCreate before
     * onCreateView has inflated the layout.
     */
    private void showBachecaList() {
        if (binding != null) {
            binding.container.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.noBacheca.setVisibility(View.GONE);
        }
    }

    private void showEmptyState() {
        if (binding != null) {
            binding.container.setVisibility(View.GONE);
            binding.noBacheca.setVisibility(View.VISIBLE);
            binding.noBacheca.setText(R.string.lbl_bacheca_empty);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        if (binding != null) {
            binding.container.setVisibility(View.VISIBLE);
            binding.noBacheca.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The container's visibility is left as it was, unlike the other three show methods.
     */
    private void showNoResult() {
        if (binding != null) {
            binding.noBacheca.setVisibility(View.VISIBLE);
            binding.noBacheca.setText(R.string.lbl_no_result);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The notification is stored only as an argument; onCreate uses its presence to decide whether
     * to load at once.
     */
    public static Fragment newInstance(Notification notification) {
        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_NOTIFICATION", notification);
        Fragment fragment = createInstance();
        fragment.setArguments(args);
        return fragment;
    }

    public static BachecaFragment createInstance() {
        return new BachecaFragment();
    }

    /**
     * Example: checkbox checked and primary adapter with 0 items gives "ACTION_NO_BACHECA", which
     * runs showEmptyState; with 3 items it gives "ACTION_BACHECA_AVAILABLE".
     */
    private void updateAvailability(boolean onlyUnread) {
        boolean hasData = false;
        if (onlyUnread) {
            hasData = primaryAdapter.getItemCount() > 0;
        } else {
            hasData = secondaryAdapter.getItemCount() > 0;
        }
        stateMachine.runCallback(hasData ? "ACTION_BACHECA_AVAILABLE" : "ACTION_NO_BACHECA");
    }

    /**
     * Only the primary adapter receives the edited item.
     */
    private void updateBacheca(Bacheca bacheca) {
        primaryAdapter.updateItem(bacheca);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The checkbox starts checked, which matches the primary adapter set two lines below.
        binding.filterBacheca.setChecked(true);
        binding.swipeToRefresh.setOnRefreshListener(this::loadBacheca);

        binding.recyclerView.setAdapter(primaryAdapter);
        binding.lastUpdate.setReferenceTime(RequestEntry.forBacheca().getTimestamp());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Each cast is tried on its own, so a host that implements only one of the interfaces
            // still provides that one; a failed cast leaves the field as it was.
            progressListener = (LoginHandler.FailureListener) context;
        } catch (ClassCastException ex) {
            // continue
        }

        try {
            presenterCallback = (ApiRequest.TimeoutListener) context;
        } catch (ClassCastException ex) {
            // continue
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BachecaFragment.requestCode && resultCode == Activity.RESULT_OK) {
            // With RESULT_OK, data must be non-null and carry "BUNDLE_BACHECA", or this line
            // throws.
            updateBacheca(data.getParcelableExtra("BUNDLE_BACHECA"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getActivity().setTitle(R.string.action_bacheca);

        // Adapters and registry are built here, before any view exists, because loadBacheca below
        // and setupViews both use them.
        primaryAdapter = new BachecaAdapter(true);
        secondaryAdapter = new BachecaAdapter(false);

        stateMachine = CallbackRegistry.create()
                .register("ACTION_BACHECA_AVAILABLE", this::showBachecaList)
                .register("ACTION_NO_BACHECA", this::showEmptyState)
                .register("ACTION_FETCH_BACHECA", this::showLoading)
                .register("ACTION_NO_RESULT", this::showNoResult);

        if (getArguments() != null && getArguments().getParcelable("BUNDLE_NOTIFICATION") != null) loadBacheca();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_bacheca, menu);

        setupSearch(menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        progressListener = null;
        presenterCallback = null;
        super.onDetach();
    }

    @Override
    public void refresh() {
        loadBacheca();
    }

    @Override
    public void onPause() {
        // Only the primary adapter ever gets the empty-state listener, so only its count drives
        // updateState.
        primaryAdapter.setItemListener(null);
        secondaryAdapter.setItemListener(null);

        binding.filterBacheca.setOnCheckedChangeListener(null);
        primaryAdapter.setEmptyStateListener(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        primaryAdapter.setItemListener(bachecaListener);
        secondaryAdapter.setItemListener(bachecaListener);

        binding.filterBacheca.setOnCheckedChangeListener(checkedChangeListener);
        primaryAdapter.setEmptyStateListener(emptyStateListener);

        // The list is fetched again on every resume, including the first one after onCreate.
        loadBacheca();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bacheca;
    }
}
