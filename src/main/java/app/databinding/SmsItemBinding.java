/*
 * Abstract binding for an item with an sms icon. The constructor passes only the binding arguments
 * to ViewDataBinding and keeps no view field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SmsItemBinding extends ViewDataBinding {

  protected SmsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView sms) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
