/*
 * Holds the single icon view of a status cell and offers a factory that inflates its layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import eu.dalmelia.classevivadocente.R;

/**
 * Base of a cell showing one status icon.
 */
public abstract class AnnotationStatusItemBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatImageView iconView;

  protected AnnotationStatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }

  /**
   * Inflates annotation_status_item with no parent and without attaching it, using the default
   * binding component; the caller must add getRoot() to a container itself.
   */
  public static AnnotationStatusItemBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<AnnotationStatusItemBinding>inflateInternal(inflater, R.layout.annotation_status_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
