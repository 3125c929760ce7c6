/*
 * Maps a grade component to a colour resource. A component's position cycles through a fixed
 * palette, and a missing component gets grey. The Component overload delegates to the position
 * overload.
 */
package utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.mikepenz.materialize.R;

import eu.dalmelia.classevivadocente.models.components.Component;

/**
 * The colour of a grade component (written, oral, practical…), by the component's position.
 */
public final class ComponentColors {

    /**
     * The palette is indexed by position modulo its length, so with six entries position 7 picks
     * the second colour (7 % 6 = 1) and position 6 wraps back to the first.
     */
    private static final int[] COLORS = {
            R.color.md_blue_700,
            R.color.md_green_700,
            R.color.md_orange_700,
            R.color.md_purple_700,
            R.color.md_teal_700,
            R.color.md_brown_500
    };

    private ComponentColors() {
    }

    public static int getColor(Context context, int componentPos) {
        // Math.abs lets a negative position land in the palette as well; for example, -2 gives
        // index 2.
        return ContextCompat.getColor(context, COLORS[Math.abs(componentPos) % COLORS.length]);
    }

    /**
     * Without a component the colour is grey.
     */
    public static int getColor(Context context, Component component) {
        if (component == null) {
            return ContextCompat.getColor(context, R.color.md_grey_600);
        }
        return getColor(context, component.getPosition());
    }
}
