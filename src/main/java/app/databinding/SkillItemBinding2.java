/*
 * Binds a skill row by copying the skill's code and description into two text views. The front
 * view, the done icon and the toggle group are found by id and passed to the base class, but no
 * values are written to them here. setSkill stores the skill, raises 0x1 and requests a rebind;
 * invalidateAll raises 0x2. executeBindings writes both texts whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Skill;

public class SkillItemBinding2 extends SkillItemBaseBinding2 {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Slots 3 to 5 are matched by these ids, while slots 0 to 2 come from binding tags, which
		// gives the size of 6 below.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.front_view, 3);
		sViewsWithIds.put(R.id.done, 4);
		sViewsWithIds.put(R.id.radio_group, 5);
	}

	@NonNull
	private final FrameLayout container;

	private long mDirtyFlags = -1;

	public SkillItemBinding2(
			@NonNull
			final DataBindingComponent hookDirCallback,
			@NonNull
			View root
	) {
		this(hookDirCallback, root, mapBindings(hookDirCallback, root, 6, sIncludes, sViewsWithIds));
	}

	private SkillItemBinding2(
			DataBindingComponent bindings,
			@NonNull
			View root,
			Object[] includes
	) {
		// Argument order follows the base constructor, not slot order: slots 4, 3, 5, 1 and then
		// 2.
		super(bindings, root, 0, (AppCompatImageView) includes[4],
																							(RelativeLayout) includes[3],
																							(SingleSelectToggleGroup) includes[5],
																							(TextView) includes[1],
																							(TextView) includes[2]
		);

		this.container = (FrameLayout) includes[0];
		this.container.setTag(null);
		// Only the views found through binding tags have a tag to clear; the id-matched views are
		// left as they are.
		this.skillCode.setTag(null);
		this.skillDesc.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only id 45, which setSkill also announces, is handled; other ids return false.
		if (45 == variableId) {
			setSkill((Skill) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setSkill(@Nullable final Skill skill) {
		this.mSkill = skill;
		synchronized (this) {
			// Raised before notifyPropertyChanged, so a rebind started from there sees the new
			// skill.
			mDirtyFlags |= 0x1L;
		}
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
		// Copying and resetting under the lock means a setSkill during this pass triggers another
		// pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Skill skill = mSkill;
		String skillCodeString = null;
		String skillDescString = null;

		if ((dirtyFlags & 0x3L) != 0) {
			// With a null skill, both texts are set to null.
			if (skill != null) {
				// read skill.skillDesc
				skillDescString = skill.getSkillDesc();
				// read skill.skillCode
				skillCodeString = skill.getSkillCode();
			}

			// Both texts are always written together, even when only one of them changed.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skillCode, skillCodeString);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skillDesc, skillDescString);
		}
	}
}
