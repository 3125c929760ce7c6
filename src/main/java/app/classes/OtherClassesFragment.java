/*
 * Shows classes fetched with the OTHER_CLASSES filter in a three-column grid and opens a tapped
 * class in ClasseActivity's registry screen. onCreate registers the loading, list and empty
 * states, creates the adapter and starts the fetch. The fetch result fills the adapter and picks
 * the state. One click listener is attached on resume and cleared when the view is destroyed.
 */
package app.classes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.ClasseActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Classe;

import java.util.List;

import app.core.CallbackRegistry;
import app.databinding.ClassesListBinding;
import app.dradavo.BrowserBaseFragment;
import app.loaders.ApiLoader;
import app.loaders.ClassesLoader;

import app.adapters.ClassesPagerAdapter;
import app.adapters.OtherClassesAdapter;

import ui.search.BachecaSearchListener;

public class OtherClassesFragment extends BrowserBaseFragment<ClassesListBinding> implements ClassesPagerAdapter.FilterListener {
    private CallbackRegistry stateLayout;
    private OtherClassesAdapter classesAdapter;
    /**
     * Kept as a field so onResume can reattach the same listener after onDestroyView clears it.
     */
    private OtherClassesAdapter.OnClassClickListener onClassClickListener = classe -> this.openClassAndLog(classe);

    /**
     * Enters the loading state first and is skipped entirely while the fragment is detached. With
     * no loader available, the state depends on the adapter's current contents: empty gives
     * VIEW_NO_DATA, otherwise VIEW_SHOW.
     */
    private void loadClasses() {
        if (getActivity() != null) {
            this.stateLayout.runCallback("VIEW_LOADING");
            ClassesLoader presenter = (ClassesLoader) createPresenter(BaseApplication.DaoKey.CLASSES);
            if (presenter != null) {
                presenter.setCallback(classes -> this.showClasses(classes))
                        .setFilter(this.progressListener)
                        .setOrdering(this.presenterCallback);
                presenter.loadForFilter(ApiLoader.LoadMode.FETCH, ClassesLoader.ClassFilter.OTHER_CLASSES);
            } else {
                this.stateLayout.runCallback(this.classesAdapter.isEmpty() ? "VIEW_NO_DATA" : "VIEW_SHOW");
            }
        }
    }

    private void showClasses(List classes) {
        this.classesAdapter.setClasses(classes);
        this.stateLayout.runCallback(this.classesAdapter.isEmpty() ? "VIEW_NO_DATA" : "VIEW_SHOW");
    }

    /**
     * Only builds and starts the registry intent, and skips it when getActivity() returns null.
     */
    private void openClassAndLog(Classe classe) {
        final Context context = getActivity();
        if (context != null) {
            final Intent intent = ClasseActivity.createRegistryIntent(context, classe);
            this.startActivity(intent);
        }
    }

    /**
     * Each show method makes one of the list, loading and empty views visible and ignores the call
     * while binding is null.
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
        new BachecaSearchListener(this.classesAdapter).notifyListeners(filter);
    }

    public static OtherClassesFragment newInstance() {
        return new OtherClassesFragment();
    }

    @Override
    protected void setupViews(Bundle savedState) {
        // The adapter is given the same span count of 3, so the sizes it returns fit this grid. A
        // span size of 3 fills a whole row; a span size of 1 takes one column, so three such items
        // share a row.
        final GridLayoutManager layout = new GridLayoutManager(getContext(), 3);
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return OtherClassesFragment.this.classesAdapter.getSpanSize(3, position);
            }
        });
        this.binding.classesList.setAdapter(this.classesAdapter);
        this.binding.classesList.setLayoutManager(layout);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The keys must match the strings used with runCallback. The registry and the adapter
        // exist before loadClasses, which uses both.
        this.stateLayout = CallbackRegistry.create()
                .register("VIEW_LOADING", () -> this.showLoading())
                .register("VIEW_SHOW", () -> this.showContent())
                .register("VIEW_NO_DATA", () -> this.showEmpty());
        this.classesAdapter = new OtherClassesAdapter();
        this.loadClasses();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes;
    }

    @Override
    public void onDestroyView() {
        // The adapter is kept from onCreate, so clearing its listener here drops the fragment
        // callback while no view exists.
        if (this.classesAdapter != null) {
            this.classesAdapter.setOnClassClickListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.classesAdapter != null) {
            this.classesAdapter.setOnClassClickListener(this.onClassClickListener);
        }
    }
}
