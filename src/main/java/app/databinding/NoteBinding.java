/*
 * Abstract binding for a note item holding subject, body and date text views and a protected Note.
 * It declares setNote for a subclass to implement, leaving it to that subclass to move the Note's
 * data into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Note;

public abstract class NoteBinding extends ViewDataBinding {
    public final TextView subjectText;
    public final TextView bodyText;
    public final TextView dateText;
    protected Note note;
    protected NoteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView subjectText, TextView bodyText, TextView dateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subjectText = subjectText;
        this.bodyText = bodyText;
        this.dateText = dateText;
    }
    public abstract void setNote(Note note);
}
