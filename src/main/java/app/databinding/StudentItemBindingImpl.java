/*
 * Binds a student row showing the student's name and an absence count. setStudent and setAbsences,
 * or setVariable with ids 48 and 43, store the value, set bit 0x1 or 0x2 and request a rebind,
 * while bit 0x4 is invalidate-all. executeBindings reads and clears the flags, then updates the
 * name view under mask 0x5 and the count view under mask 0x6. Each view therefore changes only
 * when its own input or a full invalidation is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;

import eu.dalmelia.classevivadocente.models.student.Student;

public class StudentItemBindingImpl extends StudentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.add, 3);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public StudentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: 0 is the RelativeLayout root, 1 and 2 are the detail and name text
        // views found through binding tags, and 3 is the add icon from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StudentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call takes slot 3, then 2, then 1, so nameView is slot 2 and detailView slot
        // 1.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the invalidate-all bit; both masks 0x5 and 0x6 include it, so a full
            // invalidation refreshes both views.
            mDirtyFlags = 0x4L;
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
        if (48 == variableId) {
            setStudent((Student) variable);
        }
        else if (43 == variableId) {
            // A value that is not an Integer for id 43 fails the cast with ClassCastException.
            setAbsences((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAbsences(@Nullable Integer Absences) {
        this.mAbsences = Absences;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setStudent(@Nullable Student Student) {
        this.mStudent = Student;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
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
            // Reading and zeroing together under the lock keeps a bit set by a concurrent setter
            // for the next pass.
            mDirtyFlags = 0;
        }
        Student student = mStudent;
        java.lang.String studentgetName = null;
        java.lang.String absences = null;
        java.lang.Integer absencesSafeUnbox = mAbsences;

        long dirtyFlagsMask = dirtyFlags;
        if ((dirtyFlagsMask & 0x5L) != 0) {
            // With no student the name stays null, and the name view is given null text.
            if(student != null) {
                // read student.name
                studentgetName = student.getName();
            }
        }
        // A null absence count unboxes to 0, so the view shows "0"; for example, 5 absences give
        // "5".
        if ((dirtyFlagsMask & 0x6L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(absences)
            absencesSafeUnbox = ViewDataBinding.safeUnbox(absencesSafeUnbox);
            // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(absences))
            absences = java.lang.String.valueOf(absencesSafeUnbox);
        }
        if ((dirtyFlagsMask & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, studentgetName);
        }
        if ((dirtyFlagsMask & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, absences);
        }
    }
}
