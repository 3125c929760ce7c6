/*
 * Holds the binding of an included timeframe item and the Timeframes value shown, which subclasses
 * set through setTimeframes.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Timeframes;

public abstract class TimeframesBinding2 extends ViewDataBinding {
  @NonNull
  public final TimeframeItemBinding headerBinding;
  /**
   * mboundView11 is a second name for headerBinding; both refer to the same included binding
   * object.
   */
  public final TimeframeItemBinding mboundView11;

  /**
   * Null until setTimeframes is called.
   */
  protected Timeframes timeframes;

  protected TimeframesBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TimeframeItemBinding headerBinding, TextView headerText, TextView helpText,
      AppCompatImageView editIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.mboundView11 = headerBinding;
  }

  public abstract void setTimeframes(@Nullable Timeframes timeframes);
}
