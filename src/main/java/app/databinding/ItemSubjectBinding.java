/*
 * Abstract holder for a list row layout and its single icon. Subclasses receive the row's Subject
 * through setSubject.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Subject;

public abstract class ItemSubjectBinding extends ViewDataBinding {
  public final AppCompatImageView iconImage;
  public final AppCompatImageView subjectColorView;
  public final AppCompatImageView colorView;

  public final LinearLayout itemLayout;

  /**
   * There are two Subject fields, and the constructor initialises neither of them.
   */
  protected Subject mSubject;
  protected Subject subject;

  protected ItemSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, LinearLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    // iconImage, subjectColorView and colorView all hold the same AppCompatImageView.
    this.subjectColorView = iconImage;
    this.colorView = iconImage;
    this.itemLayout = itemLayout;
  }

  public abstract void setSubject(Subject subject);
}
