/*
 * Converts dp to pixels: dp times screen density, rounded; 16 dp at density 1.5 gives 24 px.
 */
package app.core;

import android.content.Context;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
