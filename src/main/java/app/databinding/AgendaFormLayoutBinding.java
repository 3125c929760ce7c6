/*
 * Abstract base for an agenda form binding. It holds the form's views as public final fields and
 * the bound values as protected fields, and leaves the setters to a subclass. Pairs of public
 * fields name the same view: action and dateText, for example, or uploadBinding and uploadLayout,
 * always refer to one object. The constructor is the only place these fields are assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.shawnlin.numberpicker.NumberPicker;

import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.components.Period;
import eu.dalmelia.classevivadocente.models.student.Student;

import java.util.Date;

public abstract class AgendaFormLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView action;
  public final TextView dateText;

  @NonNull
  public final EditText descriptionField;
  public final EditText notesForFamilyEdit;

  @NonNull
  public final Button extra;
  public final Button actionButton;

  @NonNull
  public final NumberPicker hourPicker;
  public final NumberPicker numberPicker;

  @NonNull
  public final EditText internalnotesField;
  public final EditText internalNotesEdit;

  @NonNull
  public final CoordinatorLayout layout;
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Spinner notesField;
  public final Spinner valueSpinner;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final SwitchCompat spinnerLayout;
  public final SwitchCompat switchAllDay;

  @NonNull
  public final Spinner subjectSpinner;
  public final Spinner typeSpinner;

  @NonNull
  public final FormSectionBinding uploadBinding;
  public final FormSectionBinding uploadLayout;

  /**
   * Protected state that a subclass's setters store into before rebinding. Nothing in this class
   * reads it.
   */
  protected Date mDate;

  protected Student mStudent;

  protected Classe mClasse;

  protected Subject mSubject;

  protected Period mPeriod;

  protected Grade mGrade;

  protected Boolean mEditable;

  protected Boolean mAllDay;
  /**
   * A second set of value fields that differ only in capitalization from those above. Each is a
   * separate field, so writing mDate leaves mdate unchanged.
   */
  protected Date mdate;
  protected Student mstudent;
  protected Classe mclasse;
  protected Subject msubject;
  protected Period mperiod;
  protected Grade mgrade;
  protected Boolean mallDay;
  protected Boolean mrecurring;

  /**
   * extraLayout and uploadData are accepted but not kept in any field. Every other view argument
   * except optionsLayout is stored under two names.
   */
  protected AgendaFormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action, EditText descriptionField, Button extra, NumberPicker hourPicker,
      EditText internalnotesField, CoordinatorLayout layout, Spinner notesField,
      LinearLayout extraLayout, LinearLayout optionsLayout, SwitchCompat spinnerLayout,
      Spinner subjectSpinner, LinearLayout uploadData, FormSectionBinding uploadBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.dateText = action;
    this.descriptionField = descriptionField;
    this.notesForFamilyEdit = descriptionField;
    this.extra = extra;
    this.actionButton = extra;
    this.hourPicker = hourPicker;
    this.numberPicker = hourPicker;
    this.internalnotesField = internalnotesField;
    this.internalNotesEdit = internalnotesField;
    this.layout = layout;
    this.coordinatorLayout = layout;
    this.notesField = notesField;
    this.valueSpinner = notesField;
    this.optionsLayout = optionsLayout;
    this.spinnerLayout = spinnerLayout;
    this.switchAllDay = spinnerLayout;
    this.subjectSpinner = subjectSpinner;
    this.typeSpinner = subjectSpinner;
    this.uploadBinding = uploadBinding;
    this.uploadLayout = uploadBinding;
  }

  /**
   * Abstract setters. The concrete subclass decides which protected field each one stores into and
   * what it rebinds.
   */
  public abstract void setDate(@Nullable Date date);

  public abstract void setStudent(@Nullable Student student);

  public abstract void setClasse(@Nullable Classe classe);

  public abstract void setSubject(@Nullable Subject subject);

  public abstract void setPeriod(@Nullable Period period);

  public abstract void setGrade(@Nullable Grade grade);

  public abstract void setRecurring(@Nullable Boolean editable);

  /**
   * No field in this class holds a lesson hour, so where the value goes is up to the subclass.
   */
  public abstract void setLessonHour(@Nullable Integer lessonHour);

  public abstract void setAllDay(@Nullable Boolean allDay);
}
