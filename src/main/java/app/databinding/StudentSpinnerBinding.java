/*
 * Holds a spinner and a name text for a student row, together with the Student shown and a
 * selected flag. Subclasses take each value through setStudent and setSelected.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.student.Student;

public abstract class StudentSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView nameText;

  /**
   * Null until setStudent is called.
   */
  protected Student student;

  /**
   * False until setSelected is called.
   */
  protected boolean selected;

  protected StudentSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner spinner, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
    this.nameText = nameText;
  }

  public abstract void setSelected(boolean selected);

  public abstract void setStudent(@Nullable Student student);
}
