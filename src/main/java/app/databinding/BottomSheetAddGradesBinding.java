/*
 * Holds direct references to the eight views of the add-grades bottom sheet and inflates that
 * layout into a binding. Subclasses supply the views through the protected constructor. The
 * constructor hands the binding component, root and observed-field count to ViewDataBinding, then
 * stores each reference. Callers reach the views through the public final fields once inflate
 * returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;

public abstract class BottomSheetAddGradesBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final EditText subjectEdit;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final EditText notesEdit;

  @NonNull
  public final Spinner positionSpinner;

  @NonNull
  public final Button familyButton;

  @NonNull
  public final LinearLayout skillsContainer;

  @NonNull
  public final Spinner typeSpinner;

  protected BottomSheetAddGradesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, EditText subjectEdit, Button sendButton, EditText notesEdit,
      Spinner positionSpinner, Button familyButton, LinearLayout skillsContainer,
      Spinner typeSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.subjectEdit = subjectEdit;
    this.sendButton = sendButton;
    this.notesEdit = notesEdit;
    this.positionSpinner = positionSpinner;
    this.familyButton = familyButton;
    this.skillsContainer = skillsContainer;
    this.typeSpinner = typeSpinner;
  }

  @NonNull
  public static BottomSheetAddGradesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, so any binding adapters registered there
    // apply to this layout too.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetAddGradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the returned tree is detached, so the caller
    // must add the root view to a container itself.
    return ViewDataBinding.<BottomSheetAddGradesBinding>inflateInternal(inflater, R.layout.bottom_sheet_add_grades, null, false, component);
  }
}
