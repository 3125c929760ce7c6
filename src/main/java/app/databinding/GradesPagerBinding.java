/*
 * Abstract base that keeps references to four views of one layout and declares no variables or
 * setters. A subclass passes the views in once through the constructor, and because the fields are
 * final they never change afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the agenda screen: a pager, a title, an empty view and a list.
 */
public abstract class GradesPagerBinding extends ViewDataBinding {
  public final androidx.viewpager.widget.ViewPager pager;

  public final android.widget.TextView titleView;

  public final android.view.View emptyView;

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected GradesPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager.widget.ViewPager pager,
      android.widget.TextView titleView,
      android.view.View emptyView,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.titleView = titleView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }
}
