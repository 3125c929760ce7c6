/*
 * Holds the views of a screen with an app bar and toolbar, a card, and two lists with their
 * titles. A subclass locates them and passes them to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of a screen with an app bar, a card and two lists with their titles.
 */
public abstract class CardListBinding extends ViewDataBinding {
  public final com.google.android.material.appbar.AppBarLayout appBar;

  public final androidx.cardview.widget.CardView card;

  public final androidx.recyclerview.widget.RecyclerView firstList;

  public final androidx.recyclerview.widget.RecyclerView secondList;

  public final android.widget.TextView firstTitle;

  public final android.widget.TextView secondTitle;

  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Each argument is stored unchanged as a final public field; _localFieldCount goes to
   * ViewDataBinding for observable-field tracking.
   */
  protected CardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBar,
      androidx.cardview.widget.CardView card,
      androidx.recyclerview.widget.RecyclerView firstList,
      androidx.recyclerview.widget.RecyclerView secondList,
      android.widget.TextView firstTitle,
      android.widget.TextView secondTitle,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.card = card;
    this.firstList = firstList;
    this.secondList = secondList;
    this.firstTitle = firstTitle;
    this.secondTitle = secondTitle;
    this.toolbar = toolbar;
  }
}
