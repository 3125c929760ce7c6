/*
 * Abstract holder for a bottom sheet with three buttons in a linear container under a coordinator
 * root. Its static factories inflate that sheet layout into a binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;

public abstract class ManageFilesSheetBinding extends ViewDataBinding {
  public final Button bachecaButton;

  public final Button didatticaButton;

  public final Button webButton;

  public final LinearLayout buttonContainer;

  public final CoordinatorLayout coordinatorRoot;

  protected ManageFilesSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bachecaButton, Button didatticaButton, Button webButton, LinearLayout buttonContainer,
      CoordinatorLayout coordinatorRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bachecaButton = bachecaButton;
    this.didatticaButton = didatticaButton;
    this.webButton = webButton;
    this.buttonContainer = buttonContainer;
    this.coordinatorRoot = coordinatorRoot;
  }

  public static ManageFilesSheetBinding inflate(LayoutInflater inflater) {
    // Uses the component that DataBindingUtil holds as the default, then defers to the
    // two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageFilesSheetBinding inflate(LayoutInflater inflater,
      Object _bindingComponent) {
    // Inflates without a parent and without attaching, so the caller has to add the returned
    // binding's root view to wherever the sheet goes.
    return ((ManageFilesSheetBinding)ViewDataBinding.<ManageFilesSheetBinding>inflateInternal(inflater, R.layout.bottom_sheet_manage_files_saved, null, false, _bindingComponent));
  }
}
