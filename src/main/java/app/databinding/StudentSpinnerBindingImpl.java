/*
 * Binds a Student's name to a text view and binds a selected flag to a spinner's enabled state.
 * Each setter stores its value, sets one dirty bit and requests a rebind. executeBindings then
 * tests masks over those bits, so each view is written only when its own input changed or
 * everything was invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.student.Student;

public class StudentSpinnerBindingImpl extends StudentSpinnerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are located by id. Slot 0 is the root, slot 1 is the name text and slot 2 is the
     * spinner.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // dirty bits: 0x1 selected, 0x2 student, 0x4 invalidate all
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout mboundView0;

    public StudentSpinnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StudentSpinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.spinner.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 37 must carry a non-null Boolean, because the value is unboxed into the boolean
        // parameter of setSelected. Id 48 carries the Student, and any other id returns false.
        if (37 == variableId) {
            setSelected((Boolean) variable);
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
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setStudent(Student Student) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // keeps its bit for the next one.
            mDirtyFlags = 0;
        }
        boolean Selected = this.selected;
        java.lang.String studentName = null;
        eu.dalmelia.classevivadocente.models.student.Student student = this.student;
        boolean selectedNot = false;

        // Mask 0x6 means the student changed or everything was invalidated; a null student writes
        // a null name.
        if ((dirtyFlags & 0x6L) != 0) {



                if (student != null) {
                    // read student.name
                    studentName = student.getName();
                }

        }
        // Mask 0x5 covers the selected bit plus invalidate-all. For example, setSelected(true)
        // sets only 0x1, so the spinner is disabled while the name text is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {

            // read !Selected
            selectedNot = !Selected;
        }

        if ((dirtyFlags & 0x5L) != 0) {

                // The spinner is enabled only while the row is not selected.
                this.spinner.setEnabled(selectedNot);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                TextViewBindingAdapter.setText(this.nameText, studentName);
        }
    }
}
