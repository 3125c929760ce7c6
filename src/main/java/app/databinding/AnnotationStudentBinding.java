/*
 * Holds the four views of a student note row, with the Note the subclass renders into them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import eu.dalmelia.classevivadocente.models.Note;

/**
 * Base of a note on a student: status icon, date, author and text.
 */
public abstract class AnnotationStudentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView noteText;

    /**
     * May be null; a subclass writes it in setNote and reads it when binding.
     */
    @Nullable
    protected Note mNote;

    protected AnnotationStudentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView statusIcon,
            TextView dateText,
            TextView authorText,
            TextView noteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusIcon = statusIcon;
        this.dateText = dateText;
        this.authorText = authorText;
        this.noteText = noteText;
    }

    /**
     * Implementations store the note and schedule the views to be refreshed.
     */
    public abstract void setNote(@Nullable Note note);
}
