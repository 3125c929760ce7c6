/*
 * An abstract row binding for a Skill. It keeps an icon, a container, a single-select toggle group
 * and title and subtitle texts. setSkill is left to subclasses, with mSkill as the protected slot
 * for the bound skill.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSkillBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final android.widget.RelativeLayout container;
    public final com.nex3z.togglebuttongroup.SingleSelectToggleGroup toggleGroup;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView titleView;
    protected eu.dalmelia.classevivadocente.models.Skill mSkill;

    /**
     * Parameter order differs from field order: titleView comes before subtitleView here, so a
     * subclass must pass views in this sequence.
     */
    protected AbstractSkillBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icon
        , android.widget.RelativeLayout container
        , com.nex3z.togglebuttongroup.SingleSelectToggleGroup toggleGroup
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.toggleGroup = toggleGroup;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setSkill(eu.dalmelia.classevivadocente.models.Skill Skill);
}
