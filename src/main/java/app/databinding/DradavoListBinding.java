/*
 * Holds the views of a list screen: a coordinator root, a frame container, a swipe-refresh layout,
 * a RecyclerView, an empty-state text and an add button. Subclasses pass the views through the
 * protected constructor, which stores them after ViewDataBinding's setup. Callers then reach them
 * through the public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.dalmelia.classevivadocente.views.ColoredSwipeRefreshLayout;

public abstract class DradavoListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final TextView noDradavoText;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ColoredSwipeRefreshLayout swipeRefresh;

  /**
   * Parameters are taken by position, so subclasses must pass the views in exactly this order.
   */
  protected DradavoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, CoordinatorLayout rootCoordinator, TextView noDradavoText,
      FrameLayout listContainer, RecyclerView recyclerView, ColoredSwipeRefreshLayout swipeRefresh
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.rootCoordinator = rootCoordinator;
    this.noDradavoText = noDradavoText;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
