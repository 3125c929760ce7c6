/*
 * Binds a skill row made of a title, a description and a value text plus edit and delete buttons,
 * with start padding chosen by an enabled flag. Each setter stores its value, sets its dirty bit
 * and requests a rebind. executeBindings then reads the flags once, adds derived bits for which
 * source each text takes, and updates only the views whose inputs changed. The skill and scale
 * value come first; when either is missing, the grade's skill or the grade's own display value is
 * used instead.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.ScaleValue;
import eu.dalmelia.classevivadocente.models.Skill;

public class SkillItemBindingImpl extends SkillItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frame, 4);
        sViewsWithIds.put(R.id.color, 5);
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.edit_button, 7);
        sViewsWithIds.put(R.id.delete_button, 8);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView valueText;
    @NonNull
    private final AppCompatImageView editButton;
    @NonNull
    private final AppCompatImageView deleteButton;

    public SkillItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in total, with slot 0 being the RelativeLayout root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SkillItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the inherited value TextView, which receives the skill description; slot
        // 1 is valueText and slot 3 titleText, both private here.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[5]
                , (FrameLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[2]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText = (TextView) bindings[1];
        this.valueText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.value.setTag(null);
        // The buttons are mapped through sViewsWithIds, and their tags are not cleared.
        this.editButton = (AppCompatImageView) bindings[7];
        this.deleteButton = (AppCompatImageView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the invalidate-all bit. Every mask that updates a view includes it, so a
            // full invalidation refreshes every view.
            mDirtyFlags = 0x10L;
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
        // Dispatches by variable id, and ids not listed return false. Each matching id casts the
        // value, so a value of the wrong type throws ClassCastException.
        if (45 == variableId) {
            setSkill((Skill) variable);
        }
        else if (54 == variableId) {
            setScaleValue((ScaleValue) variable);
        }
        else if (17 == variableId) {
            setGrade((Grade) variable);
        }
        else if (24 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (35 == variableId) {
            setEditable((Boolean) variable);
        }
        else if (14 == variableId) {
            setOnEditListener((View.OnClickListener) variable);
        }
        else if (15 == variableId) {
            setOnDeleteListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // 0x2000 editable, 0x4000 edit listener, 0x8000 delete listener; 0x10 rebinds them too.
    @Override
    public void setEditable(@Nullable Boolean Editable) {
        this.mEditable = Editable;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setOnEditListener(@Nullable View.OnClickListener OnEditListener) {
        this.mOnEditListener = OnEditListener;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setOnDeleteListener(@Nullable View.OnClickListener OnDeleteListener) {
        this.mOnDeleteListener = OnDeleteListener;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * The setters below set input bits 0x1 for skill, 0x2 for scale value, 0x4 for grade and 0x8
     * for enabled; the bits from 0x20 to 0x1000 are only added inside executeBindings.
     */
    @Override
    public void setSkill(@Nullable Skill Skill) {
        this.mSkill = Skill;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setScaleValue(@Nullable ScaleValue ScaleValue) {
        this.mScaleValue = ScaleValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setGrade(@Nullable Grade Grade) {
        this.mGrade = Grade;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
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
            // Snapshotting and then zeroing under the lock means bits set by a setter during this
            // pass stay for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gradegetDisplayValue = null;
        // Skill, scale value, grade and enabled are read once into locals, so the checks below
        // agree on one value of each.
        ScaleValue scaleValue = mScaleValue;
        Skill skill = mSkill;
        java.lang.String scaleValuegetDisplayValue = null;
        Grade grade = mGrade;
        java.lang.String skillDesc = null;
        int scaleValueDisplayValueValueEmptyInt = 0;
        boolean skillIsNull = false;
        java.lang.Boolean enabled = mEnabled;
        float rootLayoutIndentation = 0.0F;
        Skill gradegetSkill = null;
        java.lang.String gradeSkillskillCode = null;
        java.lang.String gradeSkillskillDesc = null;
        java.lang.String skillCode = null;
        java.lang.String displayValueText = null;
        java.lang.String skillCodeText = null;
        java.lang.String skillDescText = null;

        long dirtyFlagsMask = dirtyFlags;
        // A changed skill, grade or full invalidation (mask 0x15) decides the title source. A null
        // skill adds 0x400 and 0x1000 to fetch the grade skill's code and description; otherwise
        // 0x200 and 0x800 fetch the skill's own.
        if ((dirtyFlagsMask & 0x15L) != 0) {
            skillIsNull = skill == null;
            if(skillIsNull) {
                dirtyFlagsMask |= 0x400L;

                dirtyFlagsMask |= 0x1000L;
            } else {
                dirtyFlagsMask |= 0x200L;

                dirtyFlagsMask |= 0x800L;
            }
        }
        // Mask 0x16 covers a changed scale value, grade or invalidation. The display value is
        // checked for null: 0x100 marks that the grade's display value is needed, and 0x80 that
        // the scale value's is used.
        if ((dirtyFlagsMask & 0x16L) != 0) {
            if(scaleValue != null) {
                // read scaleValue.displayValue
                scaleValuegetDisplayValue = scaleValue.getDisplayValue();
            }
            // read scaleValue.displayValue == null
            scaleValueDisplayValueValueEmptyInt = ((scaleValuegetDisplayValue) != null) ? 0 : 1;

            if((dirtyFlagsMask & 0x16L) != 0) {
                if(scaleValueDisplayValueValueEmptyInt != 0) {
                        dirtyFlagsMask |= 0x100L;
                }
                else {
                        dirtyFlagsMask |= 0x80L;
                }
            }
        }
        // enabled is unboxed with null counting as false, and 0x40 and 0x20 record true and false.
        // The chosen dimension resource is resolved to pixels through the root's resources.
        if ((dirtyFlagsMask & 0x18L) != 0) {
            boolean enabledSafeUnbox = ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlagsMask & 0x18L) != 0) {
                if(enabledSafeUnbox) {
                        dirtyFlagsMask |= 0x40L;
                }
                else {
                        dirtyFlagsMask |= 0x20L;
                }
            }
            // read enabled ? @dimen/indentation : @dimen/notIndentation
            Resources rootLayoutResources;
            int indentationDimen;
            // For example, enabled true pads by R.dimen.indentation, while false or null pads by
            // R.dimen.notIndentation.
            if (enabledSafeUnbox) {
                rootLayoutResources = rootLayout.getResources();
                indentationDimen = R.dimen.indentation;
            } else {
                rootLayoutResources = rootLayout.getResources();
                indentationDimen = R.dimen.notIndentation;
            }
            rootLayoutIndentation = rootLayoutResources.getDimension(indentationDimen);
        }
        // skill.getSkillDesc is called only when a non-null skill has set 0x800; 0x200 guards
        // getSkillCode the same way.
        if ((dirtyFlagsMask & 0x800L) != 0) {
            if(skill != null) {
                // read skill.skillDesc
                skillDesc = skill.getSkillDesc();
            }
        }
        // 0x1500 groups every grade fallback bit, so the grade is read only when some text falls
        // back to it. A null grade or a null grade skill leaves the fallback text null.
        if ((dirtyFlagsMask & 0x1500L) != 0) {
            if ((dirtyFlagsMask & 0x100L) != 0) {
                // The grade's display value is fetched only under 0x100, that is, when the scale
                // value's display value was null.
                if(grade != null) {
                    // read grade.displayValue
                    gradegetDisplayValue = grade.getDisplayValue();
                }
            }
            if ((dirtyFlagsMask & 0x1400L) != 0) {
                if(grade != null) {
                    // read grade.skill
                    gradegetSkill = grade.getSkill();
                }
                // The grade skill's code is read only in the null-skill case (0x400), and its
                // description only under 0x1000, which is always set together with it.
                if ((dirtyFlagsMask & 0x400L) != 0 && gradegetSkill != null) {
                    gradeSkillskillCode = gradegetSkill.getSkillCode();
                }
                if ((dirtyFlagsMask & 0x1000L) != 0 && gradegetSkill != null) {
                    gradeSkillskillDesc = gradegetSkill.getSkillDesc();
                }
            }
        }
        if ((dirtyFlagsMask & 0x200L) != 0) {
            if(skill != null) {
                // read skill.skillCode
                skillCode = skill.getSkillCode();
            }
        }
        // without a scale value the grade's value is shown, without a skill the grade's skill
        if ((dirtyFlagsMask & 0x16L) != 0) {
            // A present scale value whose display value is null also falls back, since the test is
            // on the display value, not on the scale value itself.
            displayValueText = scaleValueDisplayValueValueEmptyInt != 0 ? gradegetDisplayValue : scaleValuegetDisplayValue;
        }
        if ((dirtyFlagsMask & 0x15L) != 0) {
            // A present skill with a null code or description shows null, not the grade's value,
            // since the choice rests on the skill itself.
            skillCodeText = skillIsNull ? gradeSkillskillCode : skillCode;
            skillDescText = skillIsNull ? gradeSkillskillDesc : skillDesc;
        }
        if ((dirtyFlagsMask & 0x18L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, rootLayoutIndentation);
        }
        if ((dirtyFlagsMask & 0x16L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, displayValueText);
        }
        if ((dirtyFlagsMask & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, skillCodeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, skillDescText);
        }
        // One editable flag drives both buttons: null or false hides them with GONE, so they take
        // no space, and true shows them.
        if ((dirtyFlagsMask & 0x2010L) != 0) {
            // read safeUnbox(editable) ? View.VISIBLE : View.GONE
            int editableVisibility = ViewDataBinding.safeUnbox(mEditable) ? View.VISIBLE : View.GONE;
            this.editButton.setVisibility(editableVisibility);
            this.deleteButton.setVisibility(editableVisibility);
        }
        // Listeners are set even when null, which replaces any earlier listener on the button.
        if ((dirtyFlagsMask & 0x4010L) != 0) {
            this.editButton.setOnClickListener(mOnEditListener);
        }
        if ((dirtyFlagsMask & 0x8010L) != 0) {
            this.deleteButton.setOnClickListener(mOnDeleteListener);
        }
    }
}
