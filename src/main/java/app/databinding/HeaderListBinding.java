/*
 * Holds the title, divider and recycler view of a header-and-list layout for a subclass that
 * supplies the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HeaderListBinding extends ViewDataBinding {
	@NonNull
	public final TextView title;

	@NonNull
	public final View divider;

	@NonNull
	public final RecyclerView recyclerView;

	protected HeaderListBinding(
			final Object bindingComponent,
			final View root,
			final int localFieldCount,
			final TextView title,
			final View divider,
			final RecyclerView recyclerView
	) {
		super(bindingComponent, root, localFieldCount);
		this.title = title;
		this.divider = divider;
		this.recyclerView = recyclerView;
	}
}
