/*
 * Holds the title and subtitle text views of a header layout, as received by the constructor; it
 * declares no bound variables, so callers set the texts on the views directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of a header with a title and a subtitle.
 */
public abstract class TwoTextBinding extends ViewDataBinding {
  public final android.widget.TextView title;

  public final android.widget.TextView subtitle;

  protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title,
      android.widget.TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
  }
}
