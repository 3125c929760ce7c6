/*
 * Turns a Classe into three header texts. setClasse and invalidateAll mark dirty bits and ask for
 * a rebind. executeBindings later takes and clears those bits under the object lock, then writes
 * the title, the miurDivisionCode text and the address. The title depends on the class type: type
 * C shows level and section, and the other types show the class name.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.dalmelia.classevivadocente.models.Classe;

public class ClassHeaderBindingImpl extends ClassHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The add icon has no binding expression, so it is found by id and placed in slot 4 of the
        // array that mapBindings fills.
        sViewsWithIds.put(R.id.add, 4);
    }
    private final RelativeLayout mboundView0;

    public ClassHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root in 0, the three bound text views in 1 to 3, and the add icon in 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ClassHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: add 4, className 1, miurDivisionCode 3,
        // classAddress 2. Zero local fields means no observable is ever watched, so onFieldChange
        // has nothing to report.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The tags that mapBindings read are cleared once the views are wired.
        this.className.setTag(null);
        this.miurDivisionCode.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.classAddress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 1 alone still triggers a full pass, because
                // executeBindings tests bits 0 and 1 together with mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true right after construction, since the constructor calls invalidateAll,
            // and stays true until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted, the same id setClasse reports through notifyPropertyChanged. Any
        // other id returns false and stores nothing.
        if (9 == variableId) {
            setClasse((Classe) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClasse(Classe Classe) {
        // The field is written before the bit is set, so the pass that requestRebind schedules
        // reads the new value.
        this.mClasse = Classe;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // The flags are copied and zeroed in one locked step. A setClasse call during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Classe classe = mClasse;
        String classeMiurDivisionCode;
        boolean classeClassTypeTypeC;
        String classeClassAddr;

        // Mask 0x3 matches a changed classe or a full rebind. With neither bit set, no view is
        // written at all.
        if ((dirtyFlags & 0x3L) != 0) {
            Classe.ClassType classeClassType;
            if (classe != null) {
                classeMiurDivisionCode = classe.getMiurDivisionCode();
                classeClassType = classe.getClassType();
                classeClassAddr = classe.getClassAddr();
            } else {
                classeMiurDivisionCode = null;
                classeClassType = null;
                classeClassAddr = null;
            }

            // A null classe leaves the type null, which is not C, so the class name branch is
            // chosen.
            classeClassTypeTypeC = classeClassType == Classe.ClassType.C;

            // Bit 3 (0x8) asks for level and section, and bit 2 (0x4) asks for the class name.
            // These bits live only in the local copy and decide which getters run below.
            if((dirtyFlags & 0x3L) != 0) {
                if(classeClassTypeTypeC) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        } else {
            classeMiurDivisionCode = null;
            classeClassTypeTypeC = false;
            classeClassAddr = null;
        }
        // type C classes show level and section, the others their class name
        String classeLevelAndSection;
        if ((dirtyFlags & 0x8L) != 0) {
            String classeClassSection;
            int classeClassLevel;
            if (classe != null) {
                classeClassSection = classe.getClassSection();
                classeClassLevel = classe.getClassLevel();
            } else {
                classeClassSection = null;
                classeClassLevel = 0;
            }
            // Example: level 3 and section "B" give the title "3B".
            classeLevelAndSection = String.valueOf(classeClassLevel) + classeClassSection;
        } else {
            classeLevelAndSection = null;
        }
        // getClassName runs only for a non-C type and a non-null classe, so a null classe yields a
        // null title.
        String classeClassName = (dirtyFlags & 0x4L) != 0 && classe != null ? classe.getClassName() : null;
        String classTitle = (dirtyFlags & 0x3L) != 0 ? (classeClassTypeTypeC ? classeLevelAndSection : classeClassName) : null;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.className, classTitle);
            TextViewBindingAdapter.setText(this.miurDivisionCode, classeMiurDivisionCode);
            TextViewBindingAdapter.setText(this.classAddress, classeClassAddr);
        }
    }
    // bit 0: classe changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
