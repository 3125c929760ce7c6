/*
 * Shows the list of extracurricular classes, loading it through a ClassesLoader and switching the
 * screen among loading, content and empty views. onCreate registers the three view states in a
 * CallbackRegistry, creates the adapter and starts a fetch. That fetch picks online or offline
 * mode from the connection state. The loader's callbacks either fill the adapter or show the empty
 * state. The adapter is attached to the RecyclerView in setupViews and wired to the search box in
 * the options menu, and it has click listeners only between onResume and onPause. dismiss repeats
 * the fetch.
 */
package app.extracurricular;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ClassesAdapter;
import app.core.CallbackRegistry;
import app.databinding.ExtracurricularListBase;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import app.dradavo.BrowserBaseFragment;
import app.loaders.ApiLoader;
import app.loaders.ClassesLoader;
import app.network.ConnectionChecker;
import ui.search.BachecaSearchListener;
import app.view.contract.Dismissible;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.ClasseActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Classe;

import java.util.List;

public class ExtracurricularClassesFragment
        extends BrowserBaseFragment<ExtracurricularListBase>
            implements Dismissible {

    /**
     * Maps the names VIEW_LOADING, VIEW_SHOW and VIEW_NO_DATA to the methods that toggle the three
     * views.
     */
    private CallbackRegistry stateLayout;
    private ClassesAdapter classesAdapter;

    /**
     * Kept in fields so onResume reattaches the same listener objects after onPause clears them; a
     * class click opens the agenda intent, a log click the registry intent.
     */
    private final ClassesAdapter.OnClassClickListener classeClickListener = this::openClasse;
    private final ClassesAdapter.OnClassLogListener classeDetailListener = this::openClasseDetail;



    private void loadClasses(ApiLoader.LoadMode loadMode) {
        // The key strings must match those registered in onCreate; an unregistered name shows no state.
        stateLayout.runCallback("VIEW_LOADING");

        // The cast expects the presenter registered under CLASSES to be a ClassesLoader. A null
        // presenter skips loading and shows the adapter's current list, or the empty view if the
        // adapter has none.
        final ClassesLoader classesLoader = (ClassesLoader) createPresenter(BaseApplication.DaoKey.CLASSES);
        if (classesLoader != null) {
            // A result replaces the adapter data; the other three hooks all end on the empty view,
            // two of them after first notifying a listener when one is set.
            classesLoader.setCallback(new ApiLoader.ResultCallback<List<Classe>>() {
                @Override
                public void onResult(List<Classe> classi) {
                    showClasses(classi);
                }
            })
            .setPagingInfo(this::onNoDataLoaded)
            .setFilter(this::onLoadError)
            .setOrdering(this::onLoadComplete);

            // The filter limits the request to extracurricular classes, while the mode chooses
            // between a network fetch and offline data.
            classesLoader.loadForFilter(loadMode, ClassesLoader.ClassFilter.EXTRACURRICULAR_CLASSES);
        }
        else stateLayout.runCallback(classesAdapter.isEmpty() ? "VIEW_NO_DATA" : "VIEW_SHOW");
    }

    private void fetchClasses() {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            ApiLoader.LoadMode loadMode;
            // FETCH when the device reports a connection, OFFLINE otherwise.
            boolean connected = ConnectionChecker.from(activity).isConnected();

            if (connected) loadMode = ApiLoader.LoadMode.FETCH;
            else loadMode = ApiLoader.LoadMode.OFFLINE;

            loadClasses(loadMode);

            // The connection is checked again after the load starts; when offline, the host is
            // notified at once that the work has finished.
            if (!ConnectionChecker.from(activity).isConnected()) notifyHostFinished();
        }
    }

    private void setupSearch(final Menu menu) {
        MenuItem searchMenuItem;

        // Runs only when the inflated menu has the search item; the query listener is built on the
        // same adapter that holds the classes.
        if ((searchMenuItem = menu.findItem(R.id.action_search)) != null) {
            SearchView searchView = (SearchView) searchMenuItem.getActionView();
            searchView.setOnQueryTextListener(new BachecaSearchListener(classesAdapter));
        }
    }

    private void showClasses(List<Classe> classi) {
        classesAdapter.setClasses(classi);
        // An empty result, for example a list of zero classes, shows the empty view instead of a
        // blank list.
        stateLayout.runCallback(classesAdapter.isEmpty() ? "VIEW_NO_DATA" : "VIEW_SHOW");
    }

    private void onNoDataLoaded() {
        stateLayout.runCallback("VIEW_NO_DATA");
    }

    private void onLoadError() {
        // The failure reaches the progress listener only when one is set; the screen switches to
        // the empty view either way.
        if (progressListener != null) progressListener.onFailure();
        stateLayout.runCallback("VIEW_NO_DATA");
    }

    private void onLoadComplete() {
        // Also ends on the empty view, after passing onTimeout to the presenter callback when one
        // is set.
        if (presenterCallback != null) presenterCallback.onTimeout();
        stateLayout.runCallback("VIEW_NO_DATA");
    }

    private void openClasse(Classe classe) {
        final FragmentActivity activity = getActivity();

        // Without an attached activity there is no context to build the intent, so the click is
        // ignored.
        if (activity != null) {
            startActivity(ClasseActivity.createAgendaIntent(activity, classe));
        }
    }

    private void openClasseDetail(final Classe classe) {
        final FragmentActivity activity = getActivity();

        // Same guard as openClasse; this path opens the registry intent instead of the agenda.
        if (activity != null) {
            startActivity(ClasseActivity.createRegistryIntent(activity, classe));
        }
    }

    /**
     * Mostra il loader in attesa che i dati siano recuperati.
     */
    private void showLoadingState() {
        // fetchClasses already runs in onCreate, so a state change may arrive while the binding is
        // still null; this check skips it then.
        if (binding != null) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Mostra la lista delle classi e nasconde il loader.
     */
    private void showContentState() {
        if (binding != null) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Viene eseguito quando non si hanno dati da mostrare.
     */
    private void showEmptyState() {
        if (binding != null) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Crea un'istanza del fragment per la visualizzazione della
     * lista delle classi extracurricolari.
     *
     * @return L'istanza del fragment creato.
     */
    public static ExtracurricularClassesFragment newInstance() {
        return new ExtracurricularClassesFragment();
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes_extraccuricula;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);

        Activity activity = getActivity();
        if (activity != null) activity.setTitle(R.string.action_extra);

        // The adapter is created in onCreate, so attaching it here relies on onCreate having run
        // first.
        binding.recyclerView.setAdapter(classesAdapter);

        binding.recyclerView.addItemDecoration(new FlexibleItemDecoration(getContext()).withOffset(16));
    }






    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables onCreateOptionsMenu, which adds the search item.
        setHasOptionsMenu(true);

        stateLayout = CallbackRegistry.create()
                .register("VIEW_LOADING", this::showLoadingState)
                .register("VIEW_SHOW", this::showContentState)
                .register("VIEW_NO_DATA", this::showEmptyState);

        // Created before fetchClasses because both the loader result and the null-presenter path
        // read the adapter.
        classesAdapter = new ClassesAdapter();
        fetchClasses();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflating comes first because setupSearch looks up the search item in this menu.
        inflater.inflate(R.menu.menu_class, menu);
        setupSearch(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }





    @Override
    public void dismiss() {
        // Dismissal reloads the list with a fresh connectivity check.
        fetchClasses();
    }

    @Override
    public void onPause() {
        if (classesAdapter != null) {
            // Listeners are cleared here and restored in onResume, so clicks do nothing between the two
            // calls.
            classesAdapter.setOnClassClickListener(null);
            classesAdapter.setOnClassLogListener(null);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (classesAdapter != null) {
            classesAdapter.setOnClassClickListener(classeClickListener);
            classesAdapter.setOnClassLogListener(classeDetailListener);
        }
    }

}
