/*
 * Abstract base keeping six views of a note row, among them an arrow icon and a container layout,
 * plus a protected note that subclasses store through setNote and bind from. The constructor
 * forwards the binding component, root and local field count to the library base and then fixes
 * each view reference.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of a note row: author, event text, date and the read icon.
 */
public abstract class NoteDetailBaseBinding extends ViewDataBinding {
  public final android.widget.TextView authorText;

  public final androidx.appcompat.widget.AppCompatImageView arrowIcon;

  public final android.widget.TextView dateText;

  public final androidx.appcompat.widget.AppCompatImageView readIcon;

  public final android.widget.RelativeLayout container;

  public final android.widget.TextView evtText;

  /**
   * Null until setNote is called; protected so the subclass can read it in its binding pass.
   */
  protected eu.dalmelia.classevivadocente.models.Note mNote;

  protected NoteDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView authorText,
      androidx.appcompat.widget.AppCompatImageView arrowIcon,
      android.widget.TextView dateText,
      androidx.appcompat.widget.AppCompatImageView readIcon,
      android.widget.RelativeLayout container,
      android.widget.TextView evtText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.arrowIcon = arrowIcon;
    this.dateText = dateText;
    this.readIcon = readIcon;
    this.container = container;
    this.evtText = evtText;
  }

  public abstract void setNote(eu.dalmelia.classevivadocente.models.Note note);
}
