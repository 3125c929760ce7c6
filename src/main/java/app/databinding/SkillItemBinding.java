/*
 * Abstract binding holder for a skill row inflated from R.layout.item_last_skills. It keeps one
 * TextView under two field names. It declares nullable skill, grade, scale value and enabled
 * fields plus a second set of fields that adds editable and two click listeners, while subclasses
 * implement the setters for all of them. The constructor receives an icon, a grade indicator and a
 * container but stores only the TextView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.ScaleValue;
import eu.dalmelia.classevivadocente.models.Skill;

public abstract class SkillItemBinding extends ViewDataBinding {

    // views

    @NonNull
    public final TextView valueView;
    /**
     * Same TextView instance as valueView.
     */
    public final TextView value;

    // data
    @Nullable
    protected Skill skill;

    @Nullable
    protected Grade grade;

    @Nullable
    protected ScaleValue scaleValue;

    @Nullable
    protected Boolean enabled;
    protected Skill mSkill;
    protected Grade mGrade;
    protected ScaleValue mScaleValue;
    protected Boolean mEnabled;
    protected Boolean mEditable;
    protected View.OnClickListener mOnEditListener;
    protected View.OnClickListener mOnDeleteListener;

    protected SkillItemBinding(@Nullable Object bindingComponent, @NonNull View root,
                               int localFieldCount,
                               @NonNull AppCompatImageView iconView,
                               @NonNull FrameLayout gradeIndicator,
                               @NonNull LinearLayout container,
                               @NonNull TextView valueView) {
        super(bindingComponent, root, localFieldCount);
        this.valueView = valueView;
        this.value = valueView;
    }

    public abstract void setSkill(@Nullable Skill skill);

    public abstract void setGrade(@Nullable Grade grade);

    public abstract void setScaleValue(@Nullable ScaleValue scaleValue);

    public abstract void setEnabled(@Nullable Boolean enabled);

    /**
     * Editable rows show the edit and delete buttons.
     */
    public abstract void setEditable(@Nullable Boolean editable);

    public abstract void setOnEditListener(@Nullable View.OnClickListener onEditListener);

    public abstract void setOnDeleteListener(@Nullable View.OnClickListener onDeleteListener);

    @NonNull
    public static SkillItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the library's default binding component; inflateUsing does the actual inflation.
        return inflateUsing(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SkillItemBinding inflateUsing(@NonNull LayoutInflater inflater,
                                                Object component) {
        // Inflates item_last_skills with no parent and without attaching, so the caller must add
        // the root view to a hierarchy itself.
        return ViewDataBinding.<SkillItemBinding>inflateInternal(inflater, R.layout.item_last_skills, null, false, component);
    }

}
