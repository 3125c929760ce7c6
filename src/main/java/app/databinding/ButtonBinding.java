/*
 * Holds the single button of a button card, passed in by a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of a card holding one button.
 */
public abstract class ButtonBinding extends ViewDataBinding {
  public final android.widget.Button addButton;

  protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button addButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
  }
}
