/*
 * Abstract holder for the three text views of a row that shows a Note, with each view also
 * reachable under a second field name. Subclasses implement setNote.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Note;

public abstract class NoteItemBindingBase extends ViewDataBinding {
  public final TextView titleText;
  public final TextView classNameView;

  public final TextView dateText;
  public final TextView studentNameView;

  public final TextView bodyText;
  public final TextView typeView;

  /**
   * There are two Note fields, and the constructor sets neither of them.
   */
  protected Note mNote;
  protected Note note;

  protected NoteItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView dateText, TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    // classNameView refers to titleText, studentNameView refers to dateText, and typeView refers
    // to bodyText.
    this.classNameView = titleText;
    this.dateText = dateText;
    this.studentNameView = dateText;
    this.bodyText = bodyText;
    this.typeView = bodyText;
  }

  public abstract void setNote(Note note);
}
