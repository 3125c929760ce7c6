/*
 * Holds the views of a skill row, a title text, a detail text and a LinearLayout for the values,
 * plus an mSkill field that may be null. The subclass supplies setSkill and all binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import eu.dalmelia.classevivadocente.models.Skill;

/**
 * Base of a skill row to pick a value for: code as title, description as detail, the scale values below.
 */
public abstract class SkillSelectionBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView detailLayout;

    @NonNull
    public final LinearLayout valuesContainer;

    /**
     * Nullable because a row can be bound before any skill is set; SkillSelectionBindingImpl then
     * shows empty texts.
     */
    @Nullable
    protected Skill mSkill;

    protected SkillSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText,
            TextView detailLayout,
            LinearLayout valuesContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.detailLayout = detailLayout;
        this.valuesContainer = valuesContainer;
    }

    public abstract void setSkill(@Nullable Skill skill);
}
