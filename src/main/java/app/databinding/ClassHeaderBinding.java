/*
 * Abstract binding for a class header row with an add icon and three text views. setClasse is left
 * to a subclass, which fills those views from a Classe.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Classe;

public abstract class ClassHeaderBinding extends ViewDataBinding {

  public final AppCompatImageView add;
  public final AppCompatImageView addButton;

  public final TextView className;

  public final TextView miurDivisionCode;

  protected Classe mClasse;

  public final TextView classAddress;

  protected ClassHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView add, TextView className, TextView miurDivisionCode, TextView classAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    // addButton and add hold the same view instance, so either name reaches one icon.
    this.addButton = add;
    this.className = className;
    this.miurDivisionCode = miurDivisionCode;
    this.classAddress = classAddress;
  }

  public abstract void setClasse(Classe classe);
}
