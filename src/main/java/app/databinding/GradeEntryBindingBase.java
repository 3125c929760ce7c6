/*
 * Abstract holder for a student row with a name, an average text, a progress bar, a number picker
 * and a grade list. It also holds Student, Float and Integer values, which subclasses set through
 * the three abstract setters. Several of its views are published under two names that point to one
 * object.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.shawnlin.numberpicker.NumberPicker;

import eu.dalmelia.classevivadocente.models.student.Student;

public abstract class GradeEntryBindingBase extends ViewDataBinding {
  public final FrameLayout frame;

  public final NumberPicker picker;

  public final RelativeLayout rootLayout;

  public final TextView averageText;
  public final TextView positionView;

  public final TextView nameText;
  public final TextView studentNameView;

  public final RecyclerView gradesList;

  public final ProgressBar progressBar;
  public final ProgressBar averageProgress;

  public final FrameLayout averageLayout;

  public final View averageButton;

  /**
   * Each bound value has two fields, one with the m prefix and one without, and the constructor
   * sets neither of them.
   */
  protected Student mStudent;

  protected Float mAverage;

  protected Integer mPosition;
  protected Student student;
  protected Float average;
  protected Integer position;

  protected GradeEntryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, FrameLayout layout, NumberPicker picker, RelativeLayout rootLayout,
      TextView averageText, TextView nameText, RecyclerView gradesList, ProgressBar progressBar,
      View averageButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // Two FrameLayouts arrive here: frame is stored as it is, and layout becomes averageLayout.
    this.frame = frame;
    this.picker = picker;
    this.rootLayout = rootLayout;
    this.averageText = averageText;
    // positionView shares the TextView of averageText, studentNameView shares that of nameText,
    // and averageProgress shares that of progressBar.
    this.positionView = averageText;
    this.nameText = nameText;
    this.studentNameView = nameText;
    this.gradesList = gradesList;
    this.progressBar = progressBar;
    this.averageProgress = progressBar;
    this.averageLayout = layout;
    this.averageButton = averageButton;
  }

  public abstract void setStudent(Student student);

  public abstract void setAverage(Float average);

  public abstract void setPosition(Integer position);
}
