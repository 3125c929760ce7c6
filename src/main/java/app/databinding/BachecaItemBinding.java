/*
 * Fills a board-item row from a Bacheca model: title, category, an icon that the model builds from
 * the root view's context, and the valid-from date shown as a numeric date with year. setBacheca
 * sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes both bits under a lock and
 * rewrites all four views whenever either is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BachecaItemBinding extends BachecaBinding {
	
	private final static ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * No ids are mapped, so mapBindings finds all five views through their binding tags.
	 */
	private final static SparseIntArray sViewsWithIds = null;

	private long mDirtyFlags = -1L;
	/**
	 * Root layout from slot 0, which is not passed to the superclass.
	 */
	private final android.widget.RelativeLayout container;

	public BachecaItemBinding(final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// A single read of the field keeps the whole pass on one model.
		final eu.dalmelia.classevivadocente.models.bacheca.Bacheca bachecaModel = this.bacheca;
		String bachecaModelCntTitle = null;
		android.graphics.drawable.Drawable bachecaModelIconRootContext = null;
		java.util.Date bachecaModelCntValidFrom = null;
		String bachecaModelCntCategory = null;


		if ((dirtyFlags & 0x3L) != 0) {
			// With a null model every value stays null, which clears the texts and the icon.
			if (bachecaModel != null) {
				bachecaModelCntTitle = bachecaModel.getCntTitle();
				bachecaModelIconRootContext = bachecaModel.getIcon(getRoot().getContext());
				bachecaModelCntValidFrom = bachecaModel.getCntValidFrom();
				bachecaModelCntCategory = bachecaModel.getCntCategory();
			}

		}
		if ((dirtyFlags & 0x3L) != 0) {
			// A null date falls back to 0 milliseconds, so the text shows the formatted epoch
			// start rather than staying blank.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(dateText, android.text.format.DateUtils.formatDateTime(getRoot().getContext(), (((bachecaModelCntValidFrom) != (null)) ? (bachecaModelCntValidFrom.getTime()) : (0)), (android.text.format.DateUtils.FORMAT_SHOW_DATE|android.text.format.DateUtils.FORMAT_SHOW_YEAR|android.text.format.DateUtils.FORMAT_NUMERIC_DATE)));
			androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(icon, bachecaModelIconRootContext);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(categoryText, bachecaModelCntCategory);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, bachecaModelCntTitle);
		}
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
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable)  {
		boolean variableSet = true;
		// Variable id 5 is the board item; other ids return false.
		if (5 == variableId) {
			setBacheca((eu.dalmelia.classevivadocente.models.bacheca.Bacheca) variable);
		}
		else {
			variableSet = false;
		}
            return variableSet;
	}

	@Override
	public void setBacheca(final eu.dalmelia.classevivadocente.models.bacheca.Bacheca bacheca) {
		// The field is set first, then flag 0x1 under the lock, then observers of id 5 are
		// notified and a pass is scheduled.
		this.bacheca = bacheca;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}
	
	private BachecaItemBinding(final DataBindingComponent bindingComponent, final View root,
							   final Object[] bindings) {
		super(bindingComponent, root, 0
				, (android.widget.TextView) bindings[3]
				, (androidx.appcompat.widget.AppCompatImageView) bindings[4]
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[1]
		);
		// The tags cleared here were the markers mapBindings used to find each view.
		this.dateText.setTag(null);
		this.icon.setTag(null);
		this.container = (android.widget.RelativeLayout) bindings[0];
		this.container.setTag(null);
		this.categoryText.setTag(null);
		this.titleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}


}
