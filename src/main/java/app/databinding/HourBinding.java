/*
 * Abstract base holding two nullable integers; subclasses implement setCount and setPercent, and
 * which setter fills which field is left to them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of a header showing a count and a percentage.
 */
public abstract class HourBinding extends ViewDataBinding {
  protected java.lang.Integer hour;

  protected java.lang.Integer pendingHour;

  protected HourBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCount(java.lang.Integer count);

  public abstract void setPercent(java.lang.Integer percent);
}
