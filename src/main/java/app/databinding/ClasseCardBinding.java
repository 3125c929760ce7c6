/*
 * Binds a Classe to a card layout, showing its class name and division code in two text views.
 * setClasse stores the Classe, marks a dirty bit and calls requestRebind, which schedules
 * executeBindings. executeBindings reads the bits under the object lock, clears them and pushes
 * the new text to the views. The constructor ends with invalidateAll so that the first pass fills
 * every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ClasseCardBinding extends ClasseCardBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the agenda view's ID to slot 3 of the bindings array; slots 0 to 2 are left for the
     * root card and the two text views, which the layout tags.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(eu.dalmelia.classevivadocente.R.id.agenda, 3);
    }
    // views
    private final androidx.cardview.widget.CardView rootCard;

    public ClasseCardBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the card root, 1 and 2 are the two text views, and 3 is the agenda
        // image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private ClasseCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that were used to locate these views while the bindings array was built.
        this.classNameView.setTag(null);
        this.miurDivisionView.setTag(null);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which falls inside the 0x3 mask, so the next pass
                // refreshes both text views even if no Classe was ever set.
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
        // 9 is the variable ID for classe; any other ID leaves the binding unchanged and returns
        // false.
        if (9 == variableId) {
            setClasse((eu.dalmelia.classevivadocente.models.Classe) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClasse(eu.dalmelia.classevivadocente.models.Classe Classe) {
        this.classe = Classe;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 9 are told first; the views change only when the scheduled rebind
        // runs.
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
        // Snapshot and clear under the lock, so a setter that runs during binding marks a new bit
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.dalmelia.classevivadocente.models.Classe classe = this.classe;
        java.lang.String className = null;
        java.lang.String miurDivision = null;

        // 0x3 covers a new Classe or a full rebind; a null Classe leaves both strings null, and
        // the text views receive them as they are.
        if ((dirtyFlags & 0x3L) != 0) {

                if (classe != null) {
                    // read classe.getMiurDivisionCode()
                    miurDivision = classe.getMiurDivisionCode();
                    // read classe.getClassName()
                    className = classe.getClassName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classNameView, className);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.miurDivisionView, miurDivision);
        }
    }
    // dirty flag; 0x1L classe, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
