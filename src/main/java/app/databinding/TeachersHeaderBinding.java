/*
 * Keeps the single header TextView in a public final field, set once by the constructor, for
 * subclasses and callers to use.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Header of the teachers a content can be shared with.
 */
public abstract class TeachersHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView headerView;

    protected TeachersHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView headerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
    }
}
