/*
 * Exposes the contact screen's title, text, RecyclerView and two buttons as public final
 * references fixed at construction, so a caller can set the list's adapter and the buttons'
 * listeners directly; no variables are bound.
 */
package eu.dalmelia.loginlibrary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * List of the user's contacts with a title, a text and two buttons.
 */
public abstract class FragmentContactsBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView text;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final Button button;

    @NonNull
    public final Button notRecognized;

    /**
     * The parameter order must match the subclass's slots 1 to 5.
     */
    protected FragmentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView text, RecyclerView recyclerview, Button button, Button notRecognized) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.text = text;
        this.recyclerview = recyclerview;
        this.button = button;
        this.notRecognized = notRecognized;
    }
}
