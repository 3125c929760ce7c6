/*
 * Holds the recycler view of a list layout for a concrete binding subclass to use.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding2 extends ViewDataBinding {
	@NonNull
	public final RecyclerView recyclerView;

	protected ListBinding2(
			final Object bindingComponent,
			final View root,
			final int localFieldCount,
			final RecyclerView recyclerView
	) {
		super(bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
	}
}
