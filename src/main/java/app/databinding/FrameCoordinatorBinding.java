/*
 * Holds the root's coordinator layout and the frame container inside it as public fields, set once
 * by a subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of a coordinator root holding one frame container.
 */
public abstract class FrameCoordinatorBinding extends ViewDataBinding {
  public final android.widget.FrameLayout container;

  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  protected FrameCoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout container,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator) {
    // The base is built first, then both views are stored exactly as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.coordinator = coordinator;
  }
}
