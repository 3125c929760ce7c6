/*
 * Abstract base for a binding that holds one text view and a stored nullable integer; subclasses
 * supply setValue, and the view reference is fixed at construction.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of a text showing a count.
 */
public abstract class GradeTextBinding extends ViewDataBinding {
  public final android.widget.TextView textView;

  protected java.lang.Integer count;

  protected GradeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setValue(java.lang.Integer value);
}
