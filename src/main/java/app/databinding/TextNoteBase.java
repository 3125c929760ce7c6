/*
 * Binding base for the read-note item layout, holding one TextView under the names text and
 * textView, with static factories that inflate that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;

public abstract class TextNoteBase extends ViewDataBinding {

    public final TextView text;
    public final TextView textView;

    public static TextNoteBase inflate(LayoutInflater inflater) {
        // Uses the default binding component set for the app, then inflates through the overload
        // below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextNoteBase inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself. The cast relies on the layout's binding class extending this one.
        return (TextNoteBase) ViewDataBinding.inflateInternal(inflater, R.layout.item_read_note, null, false, bindingComponent);
    }

    protected TextNoteBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
        this.textView = text;
    }

}
