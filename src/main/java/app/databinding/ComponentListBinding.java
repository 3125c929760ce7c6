/*
 * Holds a grade component's container and the RecyclerView of its grades, plus the Component a
 * subclass renders.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of a grade component with the list of its grades.
 */
public abstract class ComponentListBinding extends ViewDataBinding {
  public final android.widget.LinearLayout container;

  public final androidx.recyclerview.widget.RecyclerView recycler;

  /**
   * Protected so the subclass implementing setComponent can keep the current component.
   */
  protected eu.dalmelia.classevivadocente.models.components.Component component;

  protected ComponentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout container,
      androidx.recyclerview.widget.RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recycler = recycler;
  }

  /**
   * Implementations store the component and refresh the views.
   */
  public abstract void setComponent(eu.dalmelia.classevivadocente.models.components.Component component);
}
