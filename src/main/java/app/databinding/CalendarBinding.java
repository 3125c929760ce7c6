/*
 * Holds final references to the views of a layout with a toolbar, a tab strip, a fragment
 * container and a coordinator root. A subclass looks the views up and hands them to the protected
 * constructor, which only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class CalendarBinding extends ViewDataBinding {
  public final FrameLayout fragmentContainer;

  public final CoordinatorLayout rootLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  protected CalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, FrameLayout fragmentContainer, CoordinatorLayout rootLayout,
      TabLayout tabs, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.rootLayout = rootLayout;
    // The same view object as rootLayout, exposed under a second name.
    this.coordinatorLayout = rootLayout;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }
}
