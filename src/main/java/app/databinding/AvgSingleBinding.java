/*
 * Declares the views and bindable values of the item_detail_avg_single layout, leaving the setters
 * to a concrete subclass. inflate uses the default binding component and creates a detached view
 * that has no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;

public abstract class AvgSingleBinding extends ViewDataBinding {
	@Deprecated
	public static AvgSingleBinding inflateWithComponent(LayoutInflater inflater,
			Object bindingComponent) {
		// The parent is null and attachToParent is false, so the caller must add the returned root
		// to a hierarchy itself.
		return (AvgSingleBinding) ViewDataBinding.inflateInternal(
				inflater, R.layout.item_detail_avg_single, null, false, bindingComponent);
	}

	public static AvgSingleBinding inflate(LayoutInflater inflater) {
		return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public final ProgressBar progressBar;

	/**
	 * Holds the same ProgressBar as progressBar, so both names reach one view.
	 */
	public final ProgressBar mProgress;

	/**
	 * Nullable boxed value; the abstract setters decide how a null average or label is shown.
	 */
	@Bindable
	protected Float mAverage;

	@Bindable
	protected String mLabel;

	protected AvgSingleBinding(
			final Object bindingComponent,
			final View root,
			final int localFieldCount,
			final FrameLayout frame,
			final ProgressBar progressBar
	) {
		super(bindingComponent, root, localFieldCount);
		this.progressBar = progressBar;
		this.mProgress = progressBar;
	}

	public abstract void setAverage(@Nullable Float average);
	public abstract void setLabel(@Nullable String label);
}
