/*
 * Abstract holder for a view pager with a page indicator, a separator and a frame container inside
 * a relative root. The constructor only stores the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public abstract class PagerLayoutBindingBase extends ViewDataBinding {
  public final FrameLayout container;

  public final RelativeLayout rootLayout;

  public final ViewPager pager;

  public final PageIndicatorView pageIndicator;
  public final PageIndicatorView indicator;

  public final View separator;

  protected PagerLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, RelativeLayout rootLayout, ViewPager pager,
      PageIndicatorView pageIndicator, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rootLayout = rootLayout;
    this.pager = pager;
    this.pageIndicator = pageIndicator;
    // indicator is a second name for the same PageIndicatorView as pageIndicator.
    this.indicator = pageIndicator;
    this.separator = separator;
  }
}
