/*
 * Abstract binding that holds two ViewPagers and a tab title text view, all set once in the
 * constructor. It declares no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class TabsPagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager firstPager;

  @NonNull
  public final ViewPager secondPager;

  @NonNull
  public final TextView tabTitle;

  protected TabsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager firstPager, ViewPager secondPager, TextView tabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstPager = firstPager;
    this.secondPager = secondPager;
    this.tabTitle = tabTitle;
  }
}
