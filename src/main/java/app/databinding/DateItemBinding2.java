/*
 * Holds an icon and a date text for a date row, along with the Date to show. Subclasses store that
 * Date in setDate and format it into dateText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

public abstract class DateItemBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView dateText;

  /**
   * Null until setDate is first called.
   */
  protected Date date;

  protected DateItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.dateText = dateText;
  }

  public abstract void setDate(@Nullable Date date);
}
