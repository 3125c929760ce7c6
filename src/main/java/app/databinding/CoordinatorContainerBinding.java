/*
 * Holds a coordinator root and a frame container. Subclasses pass both views through the protected
 * constructor, which stores them after ViewDataBinding's setup.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  protected CoordinatorContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, CoordinatorLayout coordinatorRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.coordinatorRoot = coordinatorRoot;
  }
}
