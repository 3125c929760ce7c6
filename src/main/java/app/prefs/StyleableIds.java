/*
 * Groups attribute resource id arrays and integer mode constants, each assigned once in the static
 * block. modeDefault, modeNone and modeZero all equal 0, so code comparing against any of them
 * matches the same value, while modeOne is 1 and modeTwo is 2.
 */
package app.prefs;

import eu.dalmelia.classevivadocente.R;

public final class StyleableIds {
    public static final int[] fabAttrs;
    public static final int[] listAttrs;
    public static final int[] scrollAttrs;
    public static final int modeDefault;
    public static final int modeNone;
    public static final int modeOne;
    public static final int modeTwo;
    public static final int modeZero;

    static {
        scrollAttrs = new int[] { R.attr.behavior_hide, R.attr.behavior_autoHide, R.attr.behavior_skipCollapsed };
        fabAttrs = new int[] { R.attr.behavior_hideInvisible, R.attr.backgroundTint };
        listAttrs = new int[] { R.attr.avatarBackgroundTint };
        modeZero = 0;
        modeOne = 1;
        modeTwo = 2;
        modeDefault = 0;
        modeNone = 0;
    }
}
