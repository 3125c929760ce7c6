/*
 * Binds a Lesson to a row listing a lesson the material is attached to. The constructor maps four
 * slots: the root LinearLayout, two image views and a text view. setLesson marks a dirty bit and
 * asks for a rebind; executeBindings takes and clears the flags under the lock and writes the
 * lesson's subject description into attachName.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.dalmelia.classevivadocente.models.Lesson;

/**
 * Shows the subject of a lesson the material is attached to.
 */
public class AttachedLessonItemBindingImpl extends AttachedLessonItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AttachedLessonItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the root, indexed by each view's binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AttachedLessonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (TextView) bindings[3]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags are cleared once the views are mapped, leaving the tags free.
        this.mboundView0.setTag(null);
        this.attachIcon.setTag(null);
        this.attachName.setTag(null);
        setRootTag(root);
        // Forces one binding pass, so attachName is set even without a lesson.
        invalidateAll();
    }

    /**
     * Starts with all bits set until invalidateAll in the constructor sets 0x2.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 lesson and 0x2 rebinds all.
            mDirtyFlags = 0x2L;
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
        // Only this id is accepted; any other id returns false.
        if (34 == variableId) {
            setLesson((Lesson) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLesson(@Nullable Lesson Lesson) {
        // The lesson is stored before the flag is raised, so a pass that sees the bit reads the
        // new lesson.
        this.mLesson = Lesson;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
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
            // The flags are copied and reset atomically, so a setLesson arriving mid-pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Lesson lesson = mLesson;

        // Runs on a new lesson (0x1) or a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String subjectDescription = null;
            // A null lesson leaves the description null, clearing the text.
            if (lesson != null) {
                // read lesson.subjectDescription
                subjectDescription = lesson.getSubjectDescription();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attachName, subjectDescription);
        }
    }
}
