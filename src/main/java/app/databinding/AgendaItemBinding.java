/*
 * Holds the views of an agenda row and the Agenda shown in it. A subclass finds the views and
 * passes them to the constructor, and it renders the Agenda through setAgenda.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of an agenda row: times, title, room, detail and its icons.
 */
public abstract class AgendaItemBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatImageView arrowView;

  public final android.widget.TextView titleView;

  public final android.widget.TextView timeView;

  public final android.widget.TextView roomView;

  public final android.widget.LinearLayout startLayout;

  public final androidx.appcompat.widget.AppCompatImageView iconView;

  public final android.widget.TextView subtitleView;

  public final android.widget.TextView detailView;

  public final androidx.appcompat.widget.AppCompatImageView markerView;

  public final android.widget.TextView statusView;

  /**
   * Protected so the subclass implementing setAgenda can keep and read the current agenda.
   */
  protected eu.dalmelia.classevivadocente.models.Agenda agenda;

  /**
   * Each view arrives already located by the subclass and is kept as a final public reference;
   * _localFieldCount goes to ViewDataBinding for observable-field tracking.
   */
  protected AgendaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView arrowView,
      android.widget.TextView titleView,
      android.widget.TextView timeView,
      android.widget.TextView roomView,
      android.widget.LinearLayout startLayout,
      androidx.appcompat.widget.AppCompatImageView iconView,
      android.widget.TextView subtitleView,
      android.widget.TextView detailView,
      androidx.appcompat.widget.AppCompatImageView markerView,
      android.widget.TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowView = arrowView;
    this.titleView = titleView;
    this.timeView = timeView;
    this.roomView = roomView;
    this.startLayout = startLayout;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.markerView = markerView;
    this.statusView = statusView;
  }

  /**
   * Subclasses store the agenda and schedule the views to be refreshed.
   */
  public abstract void setAgenda(eu.dalmelia.classevivadocente.models.Agenda agenda);
}
