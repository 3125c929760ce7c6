/*
 * Shows the user's own classes in a vertical list and turns taps on a class or one of its subjects
 * into ClasseActivity launches. onCreate registers three named view states, builds the adapter and
 * starts a fetch with the MY_CLASSES filter. The fetch result fills the adapter and switches the
 * view to the list or to the empty view. setupViews attaches that same adapter to the list. Click
 * listeners are attached in onResume and detached in onDestroyView, and search text arrives
 * through onFilterChanged.
 */
package app.classes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.ClasseActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Subject;

import java.util.List;

import app.logging.Logger;

import app.core.CallbackRegistry;
import app.databinding.ClassesListBinding;
import app.dradavo.BrowserBaseFragment;
import app.loaders.ApiLoader;
import app.loaders.ClassesLoader;

import app.adapters.ClassesAdapter;
import app.adapters.ClassesPagerAdapter;

import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;

import ui.search.BachecaSearchListener;

public class ClassesFragment extends BrowserBaseFragment<ClassesListBinding> implements ClassesPagerAdapter.FilterListener {
    private CallbackRegistry stateLayout;
    private ClassesAdapter classesAdapter;
    /**
     * Each listener is created once with the fragment and routes one adapter callback to an open
     * method. Keeping them as fields lets onResume reattach the same instances after onDestroyView
     * has cleared them.
     */
    private ClassesAdapter.OnClassClickListener onClassClickListener = classe -> this.openClassDetail(classe);
    private ClassesAdapter.OnClassSecondaryListener onClassSecondaryListener = classe -> this.openClassOverview(classe);
    private ClassesAdapter.OnClassLogListener onClassLogListener = classe -> this.openClassAndLog(classe);
    private ClassesAdapter.OnSubjectClickListener onSubjectClickListener = (classe, subject) -> this.openSubject(classe, subject);

    /**
     * Switches to the loading state before asking for a loader and does nothing while the fragment
     * has no activity. If createPresenter returns null, no fetch happens and the state depends on
     * what the adapter already holds: an empty adapter gives VIEW_NO_DATA, otherwise VIEW_SHOW.
     */
    private void loadClasses() {
        if (getActivity() != null) {
            this.stateLayout.runCallback("VIEW_LOADING");
            ClassesLoader presenter = (ClassesLoader) createPresenter(BaseApplication.DaoKey.CLASSES);
            if (presenter != null) {
                // Results come back through showClasses; progressListener and presenterCallback
                // are inherited fields.
                presenter.setCallback(classes -> this.showClasses(classes))
                        .setFilter(this.progressListener)
                        .setOrdering(this.presenterCallback);
                presenter.loadForFilter(ApiLoader.LoadMode.FETCH, ClassesLoader.ClassFilter.MY_CLASSES);
            } else {
                this.stateLayout.runCallback(this.classesAdapter.isEmpty() ? "VIEW_NO_DATA" : "VIEW_SHOW");
            }
        }
    }

    /**
     * The state is chosen after setClasses, so it reflects the new contents: an empty result list
     * shows the empty view.
     */
    private void showClasses(List classes) {
        this.classesAdapter.setClasses(classes);
        this.stateLayout.runCallback(this.classesAdapter.isEmpty() ? "VIEW_NO_DATA" : "VIEW_SHOW");
    }

    /**
     * Each open method skips the launch when getActivity() returns null, because building the
     * intent needs a context.
     */
    private void openClassDetail(Classe classe) {
        final Context context = getActivity();
        if (context != null) {
            final Intent intent = ClasseActivity.createAgendaIntent(context, classe);
            this.startActivity(intent);
        }
    }

    private void openClassOverview(Classe classe) {
        final Context context = getActivity();
        if (context != null) {
            final Intent intent = ClasseActivity.createNotesIntent(context, classe);
            this.startActivity(intent);
        }
    }

    private void openClassAndLog(Classe classe) {
        final Context context = getActivity();
        if (context != null) {
            // The class name is logged before the registry intent is built.
            Logger.info("Ha aperto la classe: %s", classe.getClassName());
            final Intent intent = ClasseActivity.createRegistryIntent(context, classe);
            this.startActivity(intent);
        }
    }

    private void openSubject(Classe classe, Subject subject) {
        final Context context = getActivity();
        if (context != null) {
            final Intent intent = ClasseActivity.createGradesIntent(context, classe, subject);
            this.startActivity(intent);
        }
    }

    /**
     * Each show method makes exactly one of the list, loading and empty views visible. They do
     * nothing while binding is null, so a state change with no view present leaves nothing to
     * update.
     */
    private void showLoading() {
        if (this.binding != null) {
            this.binding.classesList.setVisibility(View.GONE);
            this.binding.loadingView.setVisibility(View.VISIBLE);
            this.binding.emptyView.setVisibility(View.GONE);
        }
    }

    private void showContent() {
        if (this.binding != null) {
            this.binding.classesList.setVisibility(View.VISIBLE);
            this.binding.loadingView.setVisibility(View.GONE);
            this.binding.emptyView.setVisibility(View.GONE);
        }
    }

    private void showEmpty() {
        if (this.binding != null) {
            this.binding.classesList.setVisibility(View.GONE);
            this.binding.loadingView.setVisibility(View.GONE);
            this.binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFilterChanged(String filter) {
        // A new BachecaSearchListener wraps the adapter on every filter change and receives the
        // query text.
        new BachecaSearchListener(this.classesAdapter).notifyListeners(filter);
    }

    public static ClassesFragment newInstance() {
        return new ClassesFragment();
    }

    @Override
    protected void setupViews(Bundle savedState) {
        final LinearLayoutManager layout = new LinearLayoutManager(getContext());
        this.binding.classesList.setLayoutManager(layout);
        this.binding.classesList.setAdapter(this.classesAdapter);
        // Row spacing comes from an item decoration with offset 16, not from the row layout.
        this.binding.classesList.addItemDecoration(new FlexibleItemDecoration(getContext()).withOffset(16));
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The keys registered here must match the strings passed to runCallback. The registry and
        // the adapter are both created before loadClasses, which uses them at once.
        this.stateLayout = CallbackRegistry.create()
                .register("VIEW_LOADING", () -> this.showLoading())
                .register("VIEW_SHOW", () -> this.showContent())
                .register("VIEW_NO_DATA", () -> this.showEmpty());
        this.classesAdapter = new ClassesAdapter();
        this.loadClasses();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes;
    }

    @Override
    public void onDestroyView() {
        // The adapter lives from onCreate onward and outlives the view, so its listeners are
        // cleared here; onResume sets them again.
        if (this.classesAdapter != null) {
            this.classesAdapter.setOnClassClickListener(null);
            this.classesAdapter.setOnClassSecondaryListener(null);
            this.classesAdapter.setOnClassLogListener(null);
            this.classesAdapter.setOnSubjectClickListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.classesAdapter != null) {
            this.classesAdapter.setOnClassClickListener(this.onClassClickListener);
            this.classesAdapter.setOnClassSecondaryListener(this.onClassSecondaryListener);
            this.classesAdapter.setOnClassLogListener(this.onClassLogListener);
            this.classesAdapter.setOnSubjectClickListener(this.onSubjectClickListener);
        }
    }
}
