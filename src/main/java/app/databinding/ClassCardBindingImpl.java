/*
 * Shows one Classe on a card as a title text, a subtitle text and a type text. setClassData,
 * called directly or through setVariable, stores the object, sets bit 0x1 and requests a rebind.
 * executeBindings later snapshots the flags, reads the object and writes all three texts. The
 * flags word is shared between the setters and the binding pass, and it is only read or changed
 * under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;

public class ClassCardBindingImpl extends ClassInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 and 5 of the six-slot bindings array hold the two icons found by id, and the
     * constructor hands them to the parent.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agenda, 4);
        sViewsWithIds.put(R.id.notes, 5);
    }
    // dirty bits: 0x1 classData, 0x2 invalidate all, 0x4 / 0x8 class type branch
    private long mDirtyFlags = -1L;
    // views
    private final androidx.cardview.widget.CardView mboundView0;

    public ClassCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ClassCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        // Clears the tag left on each bound view once mapBindings has found it.
        this.title.setTag(null);
        this.sub.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.type.setTag(null);
        setRootTag(root);
        // Schedules a first pass with the invalidate-all bit set, so every text is written even
        // while classData is still null.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 9 is the id that setClassData announces through notifyPropertyChanged. Any other id
        // returns false, which tells the caller this layout has no such variable.
        if (9 == variableId) {
            setClassData((Classe) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClassData(Classe ClassData) {
        this.classData = ClassData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count 0 means nothing is observed, so no change callback can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter running meanwhile keeps its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String classDataMiurDivisionCode = null;
        java.lang.String classDataClassAddr = null;
        boolean classDataClassType = false;
        java.lang.String classDataClassLevelSection = null;
        java.lang.String classDataClassName = null;
        java.lang.String classDataClassSection = null;
        int classDataClassLevel = 0;
        java.lang.String classDataTitle = null;
        eu.dalmelia.classevivadocente.models.Classe.ClassType classDataClassType1 = null;
        eu.dalmelia.classevivadocente.models.Classe classData = this.classData;

        // Runs for a classData change (0x1) or for invalidate-all (0x2). A null classData leaves
        // all the strings null, and its null class type is unequal to C, so the class-name branch
        // is chosen.
        if ((dirtyFlags & 0x3L) != 0) {



                if (classData != null) {
                    // read classData.miurDivisionCode
                    classDataMiurDivisionCode = classData.getMiurDivisionCode();
                    // read classData.classType
                    classDataClassType1 = classData.getClassType();
                    // read classData.classAddr
                    classDataClassAddr = classData.getClassAddr();
                }


                // read (classData.classType) == (Classe.ClassType.C)
                classDataClassType = (classDataClassType1) == (eu.dalmelia.classevivadocente.models.Classe.ClassType.C);
            // The branch bits 0x8 (type C) and 0x4 (any other type) go only into the local copy,
            // and they steer which fields the next two blocks read.
            if((dirtyFlags & 0x3L) != 0) {
                if(classDataClassType) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                if (classData != null) {
                    // read classData.classSection
                    classDataClassSection = classData.getClassSection();
                    // read classData.classLevel
                    classDataClassLevel = classData.getClassLevel();
                }


                // read classData.classLevel + classData.classSection
                classDataClassLevelSection = java.lang.String.valueOf(classDataClassLevel) + classDataClassSection;
        }
        if ((dirtyFlags & 0x4L) != 0) {

                if (classData != null) {
                    // read classData.className
                    classDataClassName = classData.getClassName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read if (classData.classType == Classe.ClassType.C) { classData.classLevel + classData.classSection } else { classData.className }
            classDataTitle = ((classDataClassType) ? (classDataClassLevelSection) : (classDataClassName));

            TextViewBindingAdapter.setText(this.title, classDataTitle);
            // The subtitle gets miurDivisionCode and the type view gets classAddr, both read in
            // the first block.
            TextViewBindingAdapter.setText(this.sub, classDataMiurDivisionCode);
            TextViewBindingAdapter.setText(this.type, classDataClassAddr);
        }
    }
}
