/*
 * Shows one Classe in a card: a name line, its address and its division code. setClassData stores
 * the object, raises dirty bit 0x1 and schedules a rebind, while invalidateAll raises bit 0x2.
 * executeBindings takes and clears the flags, then chooses a branch bit from the class type to
 * decide which getters to call. It then writes all three text views. Several setter calls before a
 * scheduled pass collapse into one evaluation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Classe;

public class ClassItemBindingImpl extends ClassItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.TextView classNameText;
    @NonNull
    private final android.widget.TextView classAddrText;
    @NonNull
    private final android.widget.TextView miurText;

    public ClassItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: card root, name text, address text and division code text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClassItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.classNameText = (android.widget.TextView) bindings[1];
        this.classNameText.setTag(null);
        this.classAddrText = (android.widget.TextView) bindings[2];
        this.classAddrText.setTag(null);
        this.miurText = (android.widget.TextView) bindings[3];
        this.miurText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale; it differs from 0x1 so the 0x3 mask in
                // executeBindings catches either cause.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the id this binding handles; any other id returns false so the caller can try
        // elsewhere.
        if (9 == variableId) {
            setClassData((eu.dalmelia.classevivadocente.models.Classe) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClassData(@Nullable eu.dalmelia.classevivadocente.models.Classe ClassData) {
        this.classData = ClassData;
        synchronized(this) {
            // Set under the same monitor that executeBindings uses to read and clear the flags, so
            // the bit is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding hear that property 9 changed before the rebind is queued.
        notifyPropertyChanged(9);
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
            mDirtyFlags = 0;
        }
            // A local copy, so a setter call during this pass cannot swap the object partway
            // through.
            eu.dalmelia.classevivadocente.models.Classe classData = this.classData;
        java.lang.String classDataMiurDivisionCode = null;
        eu.dalmelia.classevivadocente.models.Classe.ClassType classTypeEnumC = null;
        int classDataClassTypeEnumCInt01 = 0;
        java.lang.String stringValueOfClassDataClassLevelClassDataClassSection = null;
        int classDataClassLevel = 0;
        java.lang.String classDataClassName = null;
        java.lang.String classDataClassAddr = null;
        java.lang.String classDataClassSection = null;
        java.lang.String classNameTextValue = null;

        // Either a new classData (0x1) or a full invalidation (0x2) recomputes all three texts.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null classData the type stays null and fails the C test, and the name
                // branch reads nothing, so all three texts end up null.
                if (classData != null) {
                    // read classData.miurDivisionCode
                    classDataMiurDivisionCode = classData.getMiurDivisionCode();
                    // read classData.classType
                    classTypeEnumC = classData.getClassType();
                    // read classData.classAddr
                    classDataClassAddr = classData.getClassAddr();
                }


                // read classData.classType == Classe.ClassType.C
                classDataClassTypeEnumCInt01 = ((classTypeEnumC) == (Classe.ClassType.C)) ? 1 : 0;
            // The branch bits live only in this local copy. 0x8 is set for type C and 0x4 for any
            // other type, so only the getters needed for the chosen text are called.
            if((dirtyFlags & 0x3L) != 0) {
                if(classDataClassTypeEnumCInt01 != 0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Type C branch: a class at level 3 with section B yields String.valueOf(3) + "B" = "3B".
        if ((dirtyFlags & 0x8L) != 0) {

                if (classData != null) {
                    // read classData.classSection
                    classDataClassSection = classData.getClassSection();
                    // read classData.classLevel
                    classDataClassLevel = classData.getClassLevel();
                }


                // read String.valueOf(classData.classLevel) + classData.classSection
                stringValueOfClassDataClassLevelClassDataClassSection = String.valueOf(classDataClassLevel) + classDataClassSection;
        }
        // Any other type shows the class name unchanged.
        if ((dirtyFlags & 0x4L) != 0) {

                if (classData != null) {
                    // read classData.className
                    classDataClassName = classData.getClassName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // type C classes show level and section, the others their name
            classNameTextValue = (classDataClassTypeEnumCInt01 != 0) ? stringValueOfClassDataClassLevelClassDataClassSection : classDataClassName;
        }
        // The three views are written together on every pass where bit 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classNameText, classNameTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classAddrText, classDataClassAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.miurText, classDataMiurDivisionCode);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
