/*
 * Holds one TextView in a public final field, assigned by the constructor after the base class has
 * taken the component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of a single text.
 */
public abstract class TextBinding extends ViewDataBinding {
  public final android.widget.TextView textView;

  protected TextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
