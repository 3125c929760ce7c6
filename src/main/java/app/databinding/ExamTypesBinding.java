/*
 * Abstract binding for an exam-types card; of the texts and icons the constructor receives, it
 * stores only the CardView, as the public card field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ExamTypesBinding extends ViewDataBinding {

  public final CardView card;

  protected ExamTypesBinding(Object _bindingComponent, View _root,
                             int _localFieldCount, TextView infoWrittenText,
                             AppCompatImageView infoWrittenIcon, CardView card,
                             TextView infoOralText, AppCompatImageView infoOralIcon,
                             TextView infoPracticalText, AppCompatImageView infoPracticalIcon,
                             TextView infoSemGraphicalText, AppCompatImageView infoSimGraphicalIcon) {
    // The component, root and local field count are handed to ViewDataBinding before card is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
  }
}
