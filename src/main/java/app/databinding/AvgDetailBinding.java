/*
 * Binds a detail screen whose frame hosts an included item_detail_avg_single layout beside a
 * recycler view; it has no layout variables of its own. The constructor maps four views, links the
 * included binding as contained and then marks everything dirty. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all pass through to that child, so a
 * refresh here only re-runs the child's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import eu.dalmelia.classevivadocente.R;

public class AvgDetailBinding extends AbstractContentBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Four slots: 0 is the root container, 1 the frame, 2 the included binding and 3 the
		// recycler view found by id. The included layout goes inside the view at slot 1, and its
		// binding goes in slot 2.
		sIncludes = new ViewDataBinding.IncludedLayouts(4);
		sIncludes.setIncludes(1, new String[]{"item_detail_avg_single"}, new int[]{2}, new int[]{R.layout.item_detail_avg_single});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.recycler_view, 3);
	}

	@NonNull
	private final RelativeLayout container;

	/**
	 * Starts at -1 so all bits are set until the constructor's invalidateAll narrows it. 0x1 marks
	 * a change reported by the included binding and 0x2 marks a full invalidation.
	 */
	private long mDirtyFlags = -1;

	public AvgDetailBinding(
			@NonNull
			final DataBindingComponent hookDirCallback,
			@NonNull
			View root
	) {
		this(hookDirCallback, root, mapBindings(hookDirCallback, root, 4, sIncludes, sViewsWithIds));
	}

	private AvgDetailBinding(
			DataBindingComponent bindings,
			@NonNull
			View root,
			Object[] includes
	) {
		super(bindings, root, 1, (AvgSingleBinding) includes[2],
																							(FrameLayout) includes[1],
																							(RecyclerView) includes[3]
		);

		// Links the child before invalidateAll below, which already calls into avgSingle.
		setContainedBinding(this.avgSingle);
		this.frame.setTag(null);
		this.container = (RelativeLayout) includes[0];
		this.container.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		// Without this step a full refresh here would leave the included views stale.
		this.avgSingle.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the child counts as pending here even when this binding's own flags are
		// 0.
		if (avgSingle.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// With no variables, every id is reported as set and nothing is stored.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0 is treated as the included binding; any other id returns false.
		switch (localFieldId) {
			case 0: {
				return onItemChanged((AvgSingleBinding) object, fieldId);
			}
		}
		return false;
	}

	private boolean onItemChanged(AvgSingleBinding item, int fieldId) {
		switch (fieldId) {
			// any field of the included binding
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.avgSingle.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
		// The flags are cleared before the child runs, so a change arriving during that run marks
		// the binding dirty again.
		executeBindingsOn(avgSingle);
	}
}
