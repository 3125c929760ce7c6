/*
 * Exposes the app name string resource id as a constant title id.
 */
package app.prefs;

import eu.dalmelia.classevivadocente.R;

public final class StringIds {
    public static final int titleId;

    static {
        titleId = R.string.app_name;
    }
}
