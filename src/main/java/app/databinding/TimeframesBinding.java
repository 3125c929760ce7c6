/*
 * Holds the views of a layout that shows one hour to sign: a RecyclerView of absents, a container,
 * a title and a message text, two buttons and an included item binding. The constructor only
 * stores the views it receives. The Timeframes model and the position sit in protected fields and
 * are set through two abstract setters that a concrete binding implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the current hour to sign: the hour header, the absents and the sign buttons.
 */
public abstract class TimeframesBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView absentsList;

  public final android.widget.LinearLayout container;

  public final app.databinding.TimeframeItemBinding selector;
  public final app.databinding.TimeframeItemBinding headerBinding;

  public final android.widget.TextView messageText;

  public final android.widget.Button hourButton;

  public final android.widget.Button signButton;

  public final android.widget.TextView titleText;

  protected java.lang.Integer position;

  protected eu.dalmelia.classevivadocente.models.Timeframes timeframes;

  protected TimeframesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView absentsList,
      android.widget.LinearLayout container,
      app.databinding.TimeframeItemBinding selector,
      android.widget.TextView messageText,
      android.widget.Button hourButton,
      android.widget.Button signButton,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.absentsList = absentsList;
    this.container = container;
    this.selector = selector;
    // headerBinding is given the same object as selector, so code using either name reaches one
    // included item binding.
    this.headerBinding = selector;
    this.messageText = messageText;
    this.hourButton = hourButton;
    this.signButton = signButton;
    this.titleText = titleText;
  }

  public abstract void setPosition(java.lang.Integer position);

  public abstract void setTimeframes(eu.dalmelia.classevivadocente.models.Timeframes timeframes);
}
