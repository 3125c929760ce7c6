package styling;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

/**
 * Colours a shape from a colour resource id. The drawable is changed in place.
 */
public final class DrawableTinter {

    private DrawableTinter() {
    }

    /** Fills the shape with the colour resource {@code style}. */
    public static void apply(int style, Context context, GradientDrawable drawable) {
        drawable.setColor(ContextCompat.getColor(context, style));
    }
}
