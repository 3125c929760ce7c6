/*
 * Abstract binding that exposes an icon image view. Subclasses supply the views, and the
 * constructor stores the image as a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconImage;

    protected ImageBindingBase(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final AppCompatImageView iconImage, final TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
    }
}
