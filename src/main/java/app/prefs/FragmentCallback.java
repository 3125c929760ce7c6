/*
 * Receives requests to display a preference's dialog, together with the fragment asking, and
 * forwards activity results.
 */
package app.prefs;

import android.content.Intent;

import androidx.preference.Preference;

public interface FragmentCallback {
    void onDisplayDialog(com.takisoft.preferencex.PreferenceFragmentCompat caller, Preference preference);

    void onActivityResult(int code, int result, Intent data);
}
