/*
 * Binds a skill to the selection row. setSkill, or setVariable with id 45, stores the skill, sets
 * dirty bit 0x1 and asks for a rebind; executeBindings then copies the skill's code and
 * description into the title and detail texts. invalidateAll, called at the end of construction,
 * sets bit 0x2 so the first pass writes the texts even before a skill is set. The dirty flags are
 * read and cleared under the object's lock, while the views are written outside it.
 * valuesContainer is captured but not bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.dalmelia.classevivadocente.models.Skill;

/**
 * Shows the skill's code in titleText and its description in detailLayout.
 */
public class SkillSelectionBindingImpl extends SkillSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public SkillSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four views: index 0 the root, then title, detail and values
        // container in the order the base constructor takes them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SkillSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[3]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.detailLayout.setTag(null);
        this.valuesContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 skill and 0x2 rebinds all.
            mDirtyFlags = 0x2L;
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
        // Any other id returns false, so the caller knows this layout does not hold that variable;
        // a value of another type makes the cast throw ClassCastException.
        if (45 == variableId) {
            setSkill((Skill) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSkill(@Nullable Skill Skill) {
        this.mSkill = Skill;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding about id 45. requestRebind
        // schedules executeBindings instead of running it at once, so several setter calls in a
        // row lead to one pass.
        notifyPropertyChanged(45);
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
            // Copying and then zeroing the flags under the lock means a setter that runs during
            // this pass marks a fresh bit and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Skill skill = mSkill;

        // The mask 0x3 joins the skill bit and the full-rebind bit. A null skill leaves both
        // strings null, and setText with null shows an empty text.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String skillCode = null;
            java.lang.String skillDesc = null;
            if (skill != null) {
                // read skill.skillCode and skill.skillDesc
                skillCode = skill.getSkillCode();
                skillDesc = skill.getSkillDesc();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, skillCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailLayout, skillDesc);
        }
    }
}
