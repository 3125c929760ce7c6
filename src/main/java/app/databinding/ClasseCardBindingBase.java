/*
 * Abstract holder for an icon and two text views of a card that shows a Classe, with each text
 * view exposed under two names. Subclasses supply the views and implement setClasse.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Classe;

public abstract class ClasseCardBindingBase extends ViewDataBinding {
  public final AppCompatImageView agendaIcon;

  public final TextView titleText;
  public final TextView classNameView;

  public final TextView subtitleText;
  public final TextView miurDivisionView;

  protected Classe mClass;
  protected Classe classe;

  protected ClasseCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView agendaIcon, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agendaIcon = agendaIcon;
    this.titleText = titleText;
    // classNameView is the same TextView as titleText, and miurDivisionView below likewise refers
    // to subtitleText.
    this.classNameView = titleText;
    this.subtitleText = subtitleText;
    this.miurDivisionView = subtitleText;
  }

  public abstract void setClasse(Classe classe);
}
