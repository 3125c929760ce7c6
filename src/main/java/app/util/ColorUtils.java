package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * Colours computed from data, and tinting.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * One colour per subject, always the same for the same id: the hue steps round the colour
     * wheel by the golden angle, so neighbouring ids get far-apart hues.
     */
    public static int getSubjectColor(Context context, int subjectId) {
        float hue = (subjectId * 137.508f) % 360f;
        return Color.HSVToColor(new float[]{hue < 0 ? hue + 360f : hue, 0.6f, 0.85f});
    }

    public static void tint(Drawable drawable, int color) {
        drawable.mutate().setTint(color);
    }
}
