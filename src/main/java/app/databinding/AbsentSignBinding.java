/*
 * Abstract binding for the item_today_current_sign_absent layout. It holds one text view and
 * leaves setLabel to a subclass. The static inflate methods build an instance through the
 * library's inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;

public abstract class AbsentSignBinding extends ViewDataBinding {

  public final TextView absentText;

  protected String mLabel;

  protected String label;

  protected AbsentSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView absentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.absentText = absentText;
  }

  public abstract void setLabel(String label);

  public static AbsentSignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbsentSignBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attach set to false returns a detached view tree, so the caller must add
    // the root to a parent itself.
    return ViewDataBinding.<AbsentSignBinding>inflateInternal(inflater, R.layout.item_today_current_sign_absent, null, false, component);
  }
}
