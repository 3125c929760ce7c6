/*
 * Fills a teacher row's name text from the Teacher set on it. setTeacher, also reached through
 * setVariable, stores the teacher, sets bit 0x1, notifies observers and requests a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under the lock,
 * then writes the name when either bit is set. The image view handed to the base class is only
 * captured and has its tag cleared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eu.dalmelia.classevivadocente.models.Teacher;

/**
 * A teacher row: the name of the teacher given to setTeacher (variable id 50).
 */
public class TeacherItemBindingImpl extends TeacherItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TeacherItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views come back: the root at index 0, the image view at 1 and the name text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TeacherItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setRootTag(root);
        // Running invalidateAll here makes the first pass write the name even if setTeacher is
        // never called, which leaves an empty text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id yields false; a non-Teacher value makes the cast throw ClassCastException.
        if (50 == variableId) {
            setTeacher((Teacher) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTeacher(@Nullable Teacher Teacher) {
        this.mTeacher = Teacher;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        // requestRebind defers executeBindings, so setting the teacher several times before the
        // next pass writes only the last value.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags before reading mTeacher means a setTeacher call made during this
            // pass sets the bit again and schedules one more pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Teacher teacher = mTeacher;
        String teacherNameValue = null;

        // 0x3 covers a new value and a full rebind; a null value empties the text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (teacher != null) {
                teacherNameValue = teacher.getName();
            }
            TextViewBindingAdapter.setText(this.teacherName, teacherNameValue);
        }
    }
    // dirty flags: bit 0 teacher, bit 1 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
