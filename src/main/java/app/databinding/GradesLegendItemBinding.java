/*
 * Abstract base for a legend cell bound to one grade component object. Subclasses implement
 * setComponent, and the static inflate builds an instance from the grades legend layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import eu.dalmelia.classevivadocente.R;

/**
 * Base of a legend cell for one grade component.
 */
public abstract class GradesLegendItemBinding extends ViewDataBinding {
  protected eu.dalmelia.classevivadocente.models.components.Component component;

  protected GradesLegendItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setComponent(eu.dalmelia.classevivadocente.models.components.Component component);

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root itself;
   * the library's default binding component is used.
   */
  public static GradesLegendItemBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<GradesLegendItemBinding>inflateInternal(inflater, R.layout.grades_legend_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
