package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

/**
 * Binding for a single date label; mDate may be null.
 */
public abstract class DateItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  protected Date mDate;

  protected DateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
  }

  public abstract void setDate(@Nullable Date date);
}
