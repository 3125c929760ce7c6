package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of a row showing the version.
 */
public abstract class VersionItemBinding extends ViewDataBinding {
  /**
   * No views are exposed here; only the root kept by ViewDataBinding.
   */
  protected VersionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
