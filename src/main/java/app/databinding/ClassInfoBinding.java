/*
 * Holds the icon, three text views and arrow of a class info row, plus the Classe shown in it,
 * which subclasses set through setClassData.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Classe;

public abstract class ClassInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView titleText;
  /**
   * title, sub and type are second names for titleText, subtitleText and detailText. Each pair
   * points at the same view object, so writing through either name changes one view.
   */
  public final TextView title;

  @NonNull
  public final TextView subtitleText;
  public final TextView sub;

  @NonNull
  public final TextView detailText;
  public final TextView type;

  @NonNull
  public final AppCompatImageView arrowIcon;

  /**
   * Last value given to setClassData; null until a subclass sets it.
   */
  protected Classe classData;

  protected ClassInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, TextView titleText, TextView subtitleText, TextView detailText,
      AppCompatImageView arrowIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.title = titleText;
    this.subtitleText = subtitleText;
    this.sub = subtitleText;
    this.detailText = detailText;
    this.type = detailText;
    this.arrowIcon = arrowIcon;
  }

  public abstract void setClassData(@Nullable Classe classData);
}
