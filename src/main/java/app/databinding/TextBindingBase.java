/*
 * Abstract binding that exposes a single TextView. Subclasses supply it, and the constructor
 * stores it in the public final textView field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    protected TextBindingBase(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
