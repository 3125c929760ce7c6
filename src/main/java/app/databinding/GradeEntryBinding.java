/*
 * Binds one student's grading row: the student's name, a position number, and an average shown
 * both as text with one decimal and as a progress bar value. The setters for position, average and
 * student each store their value, set their own dirty bit, notify listeners and request a rebind.
 * executeBindings then takes a snapshot of the bits and updates only the views whose inputs
 * changed. The full-rebind bit, which invalidateAll sets in the constructor, is part of every
 * mask, so the first pass touches every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GradeEntryBinding extends GradeEntryBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views found by ID go to slots 5 to 10; slots 0 to 4 hold the root and the views that the
     * layout tags.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(eu.dalmelia.classevivadocente.R.id.add_grade, 5);
        viewIds.put(eu.dalmelia.classevivadocente.R.id.status, 6);
        viewIds.put(eu.dalmelia.classevivadocente.R.id.container, 7);
        viewIds.put(eu.dalmelia.classevivadocente.R.id.grade_picker, 8);
        viewIds.put(eu.dalmelia.classevivadocente.R.id.last_grade_container, 9);
        viewIds.put(eu.dalmelia.classevivadocente.R.id.average_button, 10);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * The root and the average text are kept in this class; the other views are passed to the base
     * constructor.
     */
    private final android.widget.TextView averageText;

    public GradeEntryBinding(DataBindingComponent bindingComponent, View root) {
        // The 11 is the size of the bindings array: slots 0 to 10 inclusive.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIds));
    }
    private GradeEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects, so a layout with a different
        // view type at a slot fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (com.shawnlin.numberpicker.NumberPicker) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (View) bindings[10]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.averageText = (android.widget.TextView) bindings[3];
        this.averageText.setTag(null);
        this.studentNameView.setTag(null);
        this.positionView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; the masks 0x11, 0x14 and 0x18 below all include it,
                // so every view refreshes.
                mDirtyFlags = 0x10L;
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
        // Routes by variable ID: 43 is position, 33 grade, 52 average and 48 student; an unknown
        // ID returns false.
        if (43 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (33 == variableId) {
            setGrade((eu.dalmelia.classevivadocente.models.Grade) variable);
        }
        else if (52 == variableId) {
            setAverage((java.lang.Float) variable);
        }
        else if (48 == variableId) {
            setStudent((eu.dalmelia.classevivadocente.models.student.Student) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setGrade(eu.dalmelia.classevivadocente.models.Grade Grade) {
    }
    @Override
    public void setAverage(Float Average) {
        this.average = Average;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setStudent(eu.dalmelia.classevivadocente.models.student.Student Student) {
        this.student = Student;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        // Copy and clear under the lock, so a setter called during binding marks a bit for the
        // next pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = this.position;
        java.lang.Float average = this.average;
        eu.dalmelia.classevivadocente.models.student.Student student = this.student;
        boolean averageAverageInt10Int0 = false;
        java.lang.String STRINGpositionInt0 = null;
        float averageAverageInt10 = 0.0f;
        java.lang.String studentName = null;
        java.lang.String StringFormatPercentFAverage = null;

        // safeUnbox turns a null position into 0, so the view then shows "0"; a position of 3
        // shows "3".
        if ((dirtyFlags & 0x11L) != 0) {
            // read String.valueOf(position)
            STRINGpositionInt0 = java.lang.String.valueOf(safeUnbox(position));
        }
        // An average of 7.5 gives a progress of 75 and takes the positive branch; a null average
        // unboxes to 0, gives a progress of 0 and falls to the non-positive branch.
        if ((dirtyFlags & 0x14L) != 0) {
            // read average * 10
            averageAverageInt10 = safeUnbox(average) * 10;


            // read average > 0
            averageAverageInt10Int0 = safeUnbox(average) > 0;
            // 0x40L: average is positive, 0x20L: it is not
            if(averageAverageInt10Int0) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // The name is read only when the student changed or on a full rebind; a null student
        // leaves the name null.
        if ((dirtyFlags & 0x18L) != 0 && student != null) {
            // read student.getName()
            studentName = student.getName();
        }
        // Formats with one decimal, so 7.5 becomes "7.5"; the decimal separator follows the
        // default locale.
        if ((dirtyFlags & 0x40L) != 0) {
            // read String.format("%.1f", average)
            StringFormatPercentFAverage = java.lang.String.format("%.1f", safeUnbox(average));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // read (average > 0) ? String.format("%.1f", average) : "..."
            if (!averageAverageInt10Int0) {
                StringFormatPercentFAverage = "...";
            }
        }
        else {
            // When the average did not change the text stays null, but it is never applied,
            // because the block below uses the same 0x14 mask.
            StringFormatPercentFAverage = null;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.averageText, StringFormatPercentFAverage);
            // The int cast drops the fraction: 4.25 times 10 is 42.5, which sets a progress of 42.
            this.progressBar.setProgress(((int) (averageAverageInt10)));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.studentNameView, studentName);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionView, STRINGpositionInt0);
        }
    }
    // dirty flag; 0x1L position, 0x4L average, 0x8L student, 0x10L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
