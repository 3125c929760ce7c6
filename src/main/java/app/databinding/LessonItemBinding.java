/*
 * Abstract base keeping four views of a lesson row, each fixed at construction, plus the nullable
 * lesson that subclasses store through setLesson and read when they bind. Its own constructor only
 * forwards the binding component, root and local field count to the library base before storing
 * the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import eu.dalmelia.classevivadocente.models.Lesson;

/**
 * Base of a lesson row material can be attached to: subject colour, subject, argument and the add button.
 */
public abstract class LessonItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView color;

    @NonNull
    public final TextView subjectText;

    @NonNull
    public final TextView argumentText;

    @NonNull
    public final AppCompatImageView add;

    /**
     * Protected so the subclass can read it during its binding pass; it stays null until setLesson
     * is called.
     */
    @Nullable
    protected Lesson mLesson;

    protected LessonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView color,
            TextView subjectText,
            TextView argumentText,
            AppCompatImageView add) {
        super(_bindingComponent, _root, _localFieldCount);
        this.color = color;
        this.subjectText = subjectText;
        this.argumentText = argumentText;
        this.add = add;
    }

    public abstract void setLesson(@Nullable Lesson lesson);
}
