/*
 * Abstract binding for a lesson row. It exposes text views for date, hour, reading, description
 * and cdc, along with an icon image, a container and a relative layout. It declares setters,
 * implemented by subclasses, for the lesson, an unread flag and two display modes.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.LessonWrapper;

public abstract class LessonItemBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView cdc;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView dateTime;
    @NonNull
    public final TextView hourText;
    @NonNull
    public final AppCompatImageView iconImage;
    public final AppCompatImageView subjectColorView;
    public final AppCompatImageView colorView;
    /**
     * Each of these four fields starts null and is written only by subclass code, because no
     * method here assigns them.
     */
    protected LessonWrapper mlesson;
    protected Boolean munread;
    protected Boolean msmartyRegistry;
    protected Boolean mcompactMode;
    @NonNull
    public final TextView reading;
    @NonNull
    public final RelativeLayout relative;
    @NonNull
    public final TextView description;

    protected LessonItemBinding2(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final AppCompatImageView iconImage, final TextView cdc,
        final LinearLayout container, final TextView dateTime, final TextView hourText,
        final TextView reading, final RelativeLayout relative, final TextView description) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        // iconImage, subjectColorView and colorView all refer to the same image view, so a change
        // made through one name shows through the others.
        this.subjectColorView = iconImage;
        this.colorView = iconImage;
        this.cdc = cdc;
        this.container = container;
        this.dateTime = dateTime;
        this.hourText = hourText;
        this.reading = reading;
        this.relative = relative;
        this.description = description;
    }

    public abstract void setLesson(@Nullable LessonWrapper lesson);

    public abstract void setUnread(@Nullable Boolean unread);

    /**
     * Whether the class keeps the smart register, whose lessons show their lesson type.
     */
    public abstract void setSmartyRegistry(@Nullable Boolean smartyRegistry);

    /**
     * Compact rows leave out the argument.
     */
    public abstract void setCompactMode(@Nullable Boolean compactMode);
}
