/*
 * An abstract binding for a form with a label, one edit field and one spinner, each stored under
 * two field names. It also holds Boolean slots for its checked state; subclasses implement
 * setChecked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentJustifyBinding extends ViewDataBinding {

    public final android.widget.TextView textView;
    public final android.widget.EditText editText;
    public final android.widget.EditText annotationsText;
    public final android.widget.Spinner spinner;
    public final android.widget.Spinner reasonSpinner;
    public final android.widget.TextView label;
    protected java.lang.Boolean mChecked;
    protected java.lang.Boolean mValue;

    protected FragmentJustifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView
        , android.widget.EditText editText
        , android.widget.Spinner spinner
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.editText = editText;
        // annotationsText, reasonSpinner and label are set from the same arguments as editText,
        // spinner and textView, so each pair of names always refers to one view.
        this.annotationsText = editText;
        this.spinner = spinner;
        this.reasonSpinner = spinner;
        this.label = textView;
    }

    public abstract void setChecked(java.lang.Boolean Value);
}
