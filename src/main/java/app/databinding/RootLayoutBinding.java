/*
 * Abstract binding that exposes a layout's root LinearLayout under two public names, rootLayout
 * and component, both pointing at the same view object.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {

  public final LinearLayout rootLayout;
  public final LinearLayout component;

  protected RootLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.component = rootLayout;
  }
}
