/*
 * Binds a Subject to a row that shows its description and the name of the Classe it belongs to,
 * with a color image view found by ID. setSubject stores the subject, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then reads the description and the class name, walking from
 * the subject to its Classe and then to the name, and writes both text views. A null subject, or a
 * subject without a Classe, leaves the matching text null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SubjectItemBinding extends ItemSubjectBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the color image is found by ID, in slot 3; slots 0 to 2 hold the tagged root, the
     * description and the name.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(eu.dalmelia.classevivadocente.R.id.color, 3);
    }
    // views
    private final android.widget.TextView descriptionView;
    private final android.widget.TextView nameView;

    public SubjectItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private SubjectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes to the base as a LinearLayout, so a root of any other type fails
        // here with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.colorView.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[1];
        this.descriptionView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the full-rebind bit; it lies inside the 0x3 mask, so the first pass
                // fills both text views.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 49 is the subject variable ID; any other ID returns false.
        if (49 == variableId) {
            setSubject((eu.dalmelia.classevivadocente.models.Subject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubject(eu.dalmelia.classevivadocente.models.Subject Subject) {
        this.subject = Subject;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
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
            // Copy and clear under the lock, so a setSubject call made during binding is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.dalmelia.classevivadocente.models.Subject subject = this.subject;
        eu.dalmelia.classevivadocente.models.Classe subjectClasse = null;
        java.lang.String subjectDescription = null;
        java.lang.String classeName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (subject != null) {
                    // read subject.getClasse()
                    subjectClasse = subject.getClasse();
                    // read subject.getDescription()
                    subjectDescription = subject.getDescription();
                }


                // The class name is read only when a Classe is present; otherwise nameView
                // receives null.
                if (subjectClasse != null) {
                    // read subject.getClasse().getName()
                    classeName = subjectClasse.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, subjectDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, classeName);
        }
    }
    // dirty flag; 0x1L subject, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
