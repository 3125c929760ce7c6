/*
 * Binding base for a lesson row that exposes the row's text views and an icon, and declares
 * setters for the lesson, its hidden state and the smart-register flag. A subclass implements
 * these setters by storing the value and rebinding. The Boolean variables are boxed, so they stay
 * null until set and a binding must cope with null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.LessonWrapper;

public abstract class LessonBase extends ViewDataBinding {

    public final TextView hourView;
    public final TextView hourText;
    public final AppCompatImageView statusIcon;
    public final AppCompatImageView subjectColor;
    public final TextView subjectView;
    public final TextView subjectText;
    public final TextView teacherView;
    public final TextView classText;
    public final TextView roomView;
    public final TextView argumentText;
    public final TextView dateView;
    public final TextView durationText;
    protected Boolean selected;
    protected LessonWrapper lesson;
    protected Boolean hidden;
    protected Boolean smartyRegistry;

    /**
     * The protected selected field has no setter declared in this class; setHidden is the only one
     * of the Boolean setters here whose parameter carries that name.
     */
    public abstract void setHidden(Boolean selected);

    public abstract void setLesson(LessonWrapper lesson);

    /**
     * Whether the lesson's class keeps the smart register, whose lessons carry a lesson type.
     */
    public abstract void setSmartyRegistry(Boolean smartyRegistry);

    protected LessonBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView hourView, AppCompatImageView statusIcon, LinearLayout lessonLayout
        , TextView subjectView, TextView teacherView, TextView roomView
        , TextView dateView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each stored view fills two fields. hourText, subjectColor, subjectText, classText,
        // argumentText and durationText are the same objects as hourView, statusIcon, subjectView,
        // teacherView, roomView and dateView. The LinearLayout argument is not kept in a field.
        this.hourView = hourView;
        this.hourText = hourView;
        this.statusIcon = statusIcon;
        this.subjectColor = statusIcon;
        this.subjectView = subjectView;
        this.subjectText = subjectView;
        this.teacherView = teacherView;
        this.classText = teacherView;
        this.roomView = roomView;
        this.argumentText = roomView;
        this.dateView = dateView;
        this.durationText = dateView;
    }

}
