/*
 * Abstract base that only carries view references: it declares no variables or setters. The six
 * views are final and set once by the constructor after it forwards the binding component, root
 * and local field count to the library base, so code holding the binding reaches each view
 * directly without looking it up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the main shell: app bar, toolbar, tabs, a container and the bottom navigation.
 */
public abstract class MainBinding extends ViewDataBinding {
  public final com.google.android.material.appbar.AppBarLayout appBar;

  public final android.widget.FrameLayout container;

  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

  public final com.google.android.material.bottomnavigation.BottomNavigationView navigation;

  public final com.google.android.material.tabs.TabLayout tabs;

  public final androidx.appcompat.widget.Toolbar toolbar;

  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBar,
      android.widget.FrameLayout container,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout,
      com.google.android.material.bottomnavigation.BottomNavigationView navigation,
      com.google.android.material.tabs.TabLayout tabs,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.container = container;
    this.coordinatorLayout = coordinatorLayout;
    this.navigation = navigation;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }
}
