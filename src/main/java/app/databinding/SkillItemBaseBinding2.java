/*
 * Declares the views of a skill row: an icon, a container RelativeLayout, a single-select toggle
 * group, and two texts for the skill code and description. It also holds an mSkill field and an
 * abstract setSkill for subclasses to implement. The constructor only stores the views it is
 * handed; finding and binding them is left to the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of a skill row with a toggle group of levels.
 */
public abstract class SkillItemBaseBinding2 extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatImageView icon;

  public final android.widget.RelativeLayout container;

  public final com.nex3z.togglebuttongroup.SingleSelectToggleGroup toggleGroup;

  public final android.widget.TextView skillCode;

  public final android.widget.TextView skillDesc;

  protected eu.dalmelia.classevivadocente.models.Skill mSkill;

  protected SkillItemBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView icon,
      android.widget.RelativeLayout container,
      com.nex3z.togglebuttongroup.SingleSelectToggleGroup toggleGroup,
      android.widget.TextView skillCode,
      android.widget.TextView skillDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.toggleGroup = toggleGroup;
    this.skillCode = skillCode;
    this.skillDesc = skillDesc;
  }

  public abstract void setSkill(eu.dalmelia.classevivadocente.models.Skill skill);
}
