/*
 * Abstract binding for one hour's status cell: a status icon view plus protected hour status and
 * hour number fields that a subclass sets. The static inflate overloads build it from the
 * item_detail_hour layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.student.StudentHourStatus;

public abstract class HourDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView statusIcon;

  protected StudentHourStatus mHourStatus;

  protected Integer mHourNumber;

  protected HourDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView statusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
  }

  public abstract void setHourStatus(@Nullable StudentHourStatus hourStatus);

  public abstract void setHourNumber(@Nullable Integer hourNumber);

  @NonNull
  public static HourDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set on DataBindingUtil, which is null if none was registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HourDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToParent false, so the returned root is not added to any view group.
    return ViewDataBinding.<HourDetailItemBinding>inflateInternal(inflater, R.layout.item_detail_hour, null, false, component);
  }
}
