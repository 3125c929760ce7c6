/*
 * Binds a student and that student's position to a row whose title reads as the position, a dot, a
 * space and the name. setPosition and setStudent, called directly or through setVariable with ids
 * 43 and 48, each store the value, set their own dirty bit, notify observers and request a rebind.
 * executeBindings takes the flags under the lock and rebuilds the title when any of them is set.
 * The frame container, the recycler view and the empty text are captured for the base class and
 * have their tags cleared, but get no values here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import eu.dalmelia.classevivadocente.models.student.Student;

/**
 * Shows the student's number in the list and name as the row title.
 */
public class StudentGradeBindingImpl extends StudentGradeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public StudentGradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views come back from mapBindings: the root at index 0, then container, recycler
        // view, empty text and title in the base constructor's order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StudentGradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Begins with all bits set; invalidateAll in the constructor narrows it to 0x4 before the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 position, 0x2 student and 0x4 rebinds all.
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
        if (43 == variableId) {
            // The casts throw ClassCastException for a value of another type; a null passes
            // through and is stored as it is.
            setPosition((Integer) variable);
        }
        else if (48 == variableId) {
            setStudent((Student) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setStudent(@Nullable Student Student) {
        this.student = Student;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        Integer position = this.position;
        Student student = this.student;

        // Mask 0x7 joins the position, student and full-rebind bits, so any one of them rebuilds
        // the whole title.
        if ((dirtyFlags & 0x7L) != 0) {
            java.lang.String studentName = null;
            if (student != null) {
                // read student.name
                studentName = student.getName();
            }
            // read safeUnbox(position) + ". " + student.name
            java.lang.String title = ViewDataBinding.safeUnbox(position) + ". " + studentName;
            // For position 3 the title is "3. " followed by the name. safeUnbox turns a null
            // position into 0, and a null student makes string concatenation insert the word null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
