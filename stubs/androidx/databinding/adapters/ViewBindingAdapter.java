// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (data-binding adapters, not served by any registry).
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {

    /** Sets the start padding from a dimension in pixels, keeping the other paddings. */
    public static void setPaddingStart(View view, float paddingFloat) {
        final int padding = pixelsToDimensionPixelSize(paddingFloat);
        view.setPaddingRelative(padding, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    private static int pixelsToDimensionPixelSize(float pixels) {
        final int result = (int) (pixels + 0.5f);
        if (result != 0) {
            return result;
        } else if (pixels == 0) {
            return 0;
        } else if (pixels > 0) {
            return 1;
        } else {
            return -1;
        }
    }
}
