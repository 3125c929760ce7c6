package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of a layout with no views of its own.
 */
public abstract class EmptyLayoutBaseBinding extends ViewDataBinding {
  protected EmptyLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only the root and field count pass through. No views are kept.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
