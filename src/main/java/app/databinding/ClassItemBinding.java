/*
 * Base for a class list item that holds no view references, only the Classe to show, which
 * subclasses store and render in setClassData.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Classe;

public abstract class ClassItemBinding extends ViewDataBinding {
  protected Classe classData;

  protected ClassItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClassData(@Nullable Classe classData);
}
