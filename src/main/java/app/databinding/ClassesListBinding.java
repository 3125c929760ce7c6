/*
 * Holds the classes list with its empty-state text and loading indicator, located by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * List of the classes, with its empty text and its loading indicator.
 */
public abstract class ClassesListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView classesList;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final ProgressBar loadingView;

    /**
     * Takes the three views already found by the subclass; it binds no variables.
     */
    protected ClassesListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView classesList, TextView emptyView, ProgressBar loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.classesList = classesList;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }
}
