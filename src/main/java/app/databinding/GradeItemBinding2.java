/*
 * Abstract binding for a grade row. It exposes the grade's text, icon, date, subject and type
 * views, and leaves a protected Grade field to a subclass's setGrade. The icon can be reached as
 * both gradeIcon and icon.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Grade;

public abstract class GradeItemBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView gradeText;

  @NonNull
  public final AppCompatImageView gradeIcon;
  public final AppCompatImageView icon;

  @NonNull
  public final TextView gradeDate;

  @NonNull
  public final TextView gradeSubject;

  @NonNull
  public final TextView gradeType;

  protected Grade mGrade;

  /**
   * gradeIconBackground and gradeContainer are passed in but not kept. gradeIcon is stored in two
   * fields that always refer to one view.
   */
  protected GradeItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gradeText, AppCompatImageView gradeIcon, FrameLayout gradeIconBackground,
      TextView gradeDate, LinearLayout gradeContainer, TextView gradeSubject, TextView gradeType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradeText = gradeText;
    this.gradeIcon = gradeIcon;
    this.icon = gradeIcon;
    this.gradeDate = gradeDate;
    this.gradeSubject = gradeSubject;
    this.gradeType = gradeType;
  }

  public abstract void setGrade(@Nullable Grade grade);
}
