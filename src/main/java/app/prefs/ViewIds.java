/*
 * Exposes the resource ids of a preference's text and summary views as constants.
 */
package app.prefs;

import eu.dalmelia.classevivadocente.R;

public final class ViewIds {
    public static final int preferenceId;
    public static final int summaryId;

    static {
        preferenceId = R.id.text_preference;
        summaryId = R.id.summary_preference;
    }
}
