/*
 * Abstract binding holder for an item with two image views and one text view. Each view is stored
 * as a public final field after the root view and local field count are passed to ViewDataBinding;
 * it declares no variables and no binding logic, leaving that to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding extends ViewDataBinding {

    // views

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatImageView badgeView;

    @NonNull
    public final AppCompatTextView labelView;


    protected ImageTextItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                                   @NonNull AppCompatImageView iconView,
                                   @NonNull AppCompatImageView badgeView,
                                   @NonNull AppCompatTextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.labelView = labelView;
    }

}
