/*
 * Abstract holder for a filter panel with two spinners, an apply button and a close icon. The
 * constructor stores each view, and it also stores the two buttons under a second name.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFilterGradesBinding extends ViewDataBinding {
  public final Button applyButton;
  public final Button positiveButton;

  public final AppCompatImageView closeButton;
  public final AppCompatImageView negativeButton;

  public final AppCompatSpinner periodSpinner;

  public final AppCompatSpinner subjectSpinner;

  protected FragmentFilterGradesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button applyButton, AppCompatImageView closeButton, AppCompatSpinner periodSpinner,
      AppCompatSpinner subjectSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    // positiveButton refers to the same widget as applyButton, and negativeButton refers to the
    // same widget as closeButton.
    this.positiveButton = applyButton;
    this.closeButton = closeButton;
    this.negativeButton = closeButton;
    this.periodSpinner = periodSpinner;
    this.subjectSpinner = subjectSpinner;
  }
}
