/*
 * Holds the phone-number preference dialog layout resource id as a constant.
 */
package app.prefs;

import eu.dalmelia.classevivadocente.R;

public final class LayoutIds {
    public static final int dialogLayoutId;

    static {
        dialogLayoutId = R.layout.dialog_preference_phone_number;
    }
}
