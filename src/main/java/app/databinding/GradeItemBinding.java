/*
 * Declares the icon and row of a grade entry as public fields, with a protected grade field and an
 * abstract setter left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of a grade row: a tinted icon in a row.
 */
public abstract class GradeItemBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatImageView icon;

  public final android.widget.LinearLayout container;

  protected eu.dalmelia.classevivadocente.models.Grade grade;

  protected GradeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView icon,
      android.widget.LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
  }

  /**
   * Each subclass decides how a grade reaches the views.
   */
  public abstract void setGrade(eu.dalmelia.classevivadocente.models.Grade grade);
}
