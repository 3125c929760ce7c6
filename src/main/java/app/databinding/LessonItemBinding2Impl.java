/*
 * Binds four variables, a lesson wrapper and three flags, to an eight-view row. Each setter stores
 * its value, ors its own dirty bit under the object's lock, notifies listeners on its variable id
 * and schedules a rebind. executeBindings takes and clears all bits at once and, if any is set,
 * rewrites every text and visibility from the four stored values, so the order of setter calls
 * never changes the result.
 */
package app.databinding;

import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.dalmelia.classevivadocente.models.LessonWrapper;

/**
 * Shows a register lesson: date, hour, argument (left out in compact rows), the lesson type on smart registers and the unread mark.
 */
public class LessonItemBinding2Impl extends LessonItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LessonItemBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine views are mapped: the root at index 0 and the eight views handed to the base class
        // at indexes 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LessonItemBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[8]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconImage.setTag(null);
        this.cdc.setTag(null);
        this.container.setTag(null);
        this.dateTime.setTag(null);
        this.hourText.setTag(null);
        this.reading.setTag(null);
        this.relative.setTag(null);
        this.description.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The all-ones start is overwritten by the constructor's invalidateAll, which leaves just the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 lesson, 0x2 unread, 0x4 smartyRegistry, 0x8 compactMode and 0x10 rebinds all.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and changes no state; a known id with a value of the wrong
        // type fails with a ClassCastException at the cast.
        if (34 == variableId) {
            setLesson((LessonWrapper) variable);
        }
        else if (50 == variableId) {
            setUnread((Boolean) variable);
        }
        else if (44 == variableId) {
            setSmartyRegistry((Boolean) variable);
        }
        else if (6 == variableId) {
            setCompactMode((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLesson(@Nullable LessonWrapper Lesson) {
        this.mlesson = Lesson;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setUnread(@Nullable Boolean Unread) {
        this.munread = Unread;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setSmartyRegistry(@Nullable Boolean SmartyRegistry) {
        this.msmartyRegistry = SmartyRegistry;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setCompactMode(@Nullable Boolean CompactMode) {
        this.mcompactMode = CompactMode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LessonWrapper lesson = mlesson;
        Boolean unread = munread;
        Boolean smartyRegistry = msmartyRegistry;
        Boolean compactMode = mcompactMode;

        // 0x1f covers the four variable bits and the full-rebind bit, so one changed flag still
        // redraws the whole row; views are never updated only in part.
        if ((dirtyFlags & 0x1fL) != 0) {
            java.lang.String date = null;
            java.lang.String hour = null;
            java.lang.String argument = null;
            java.lang.String lessonType = null;
            // With a null lesson, date, hour, argument and type all stay null, which blanks those
            // texts and hides the type.
            if (lesson != null) {
                // read lesson.evtDate, lesson.hourPosition, lesson.argument and lesson.lessonType
                if (lesson.getEvtDate() != null) {
                    // The date is formatted only when present, as a localised weekday and date
                    // without the time; a missing date leaves the text empty.
                    date = DateUtils.formatDateTime(getRoot().getContext(), lesson.getEvtDate().getTime(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE);
                }
                // The hour position is shown as its decimal text, for example 3 becomes "3".
                hour = java.lang.String.valueOf(lesson.getHourPosition());
                argument = lesson.getArgument();
                lessonType = lesson.getLessonType();
            }
            // The type shows only when all three hold: the flag is true and the type is non-null
            // and non-empty. A null flag unboxes to false, so with a null flag and type "Lab" the
            // view stays hidden, and with true and "" it is hidden too.
            boolean showType = ViewDataBinding.safeUnbox(smartyRegistry) && lessonType != null && !lessonType.isEmpty();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTime, date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hourText, hour);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, argument);
            // GONE takes the argument out of the layout in compact mode; a null flag counts as
            // false and keeps it visible.
            this.description.setVisibility(ViewDataBinding.safeUnbox(compactMode) ? View.GONE : View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cdc, lessonType);
            this.cdc.setVisibility(showType ? View.VISIBLE : View.GONE);
            // The unread mark shows only for an explicit true; null or false hide it.
            this.reading.setVisibility(ViewDataBinding.safeUnbox(unread) ? View.VISIBLE : View.GONE);
        }
    }
}
