/*
 * Settings screen built from one of two preference XML files, chosen by a feature flag. After the
 * screen loads, onCreate looks up four keys and gives each matching entry a handler. The handlers
 * open the privacy page, show the licenses, show a files bottom sheet, or stop messaging through
 * the application object.
 */
package app.dradavo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.preference.Preference;

import com.takisoft.preferencex.PreferenceFragmentCompat;

import app.core.FeatureFlags;

import dialogs.FilesBottomSheet;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.core.BaseApplication;

public class SettingsFragment extends PreferenceFragmentCompat {

    private boolean onPrivacyClick(Preference preference) {
        openPrivacyPage();
        return true;
    }

    private boolean onLibraryClick(Preference preference) {
        openLibrary();
        return true;
    }

    private boolean onFilesClick(Preference preference) {
        // The tag lets the parent fragment manager find this sheet later.
        new FilesBottomSheet()
                .show(getParentFragmentManager(), "DIALOG_BOTTOM_SHEET_FILES");
        return true;
    }

    private boolean onNotifyClick(Preference preference) {
        // Returning true marks the click as handled; the preference's own toggle handling is not
        // affected by this call.
        getApp().stopMessaging();
        return true;
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    private void openLibrary() {
        getApp().openLicenses(getActivity());
    }

    private void openPrivacyPage() {
        Uri uri = Uri.parse(getString(R.string.url_privacy));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void onCreatePreferencesFix(Bundle bundle, String s) {
        getActivity().setTitle(R.string.title_settings);
        // Called from super.onCreate, so the preference screen is already filled when onCreate
        // looks up the keys.
        setPreferencesFromResource(FeatureFlags.isEnabled() ? R.xml.settings : R.xml.settings_huawei, s);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Preference preference = getPreferenceScreen().findPreference(getString(R.string.preferences_privacy));
        if (preference != null) {
            preference.setOnPreferenceClickListener(this::onPrivacyClick);
        }

        // The same variable is reused for each lookup; a null result skips only that entry.
        preference = getPreferenceScreen().findPreference(getString(R.string.preferences_library));
        if (preference != null) {
            preference.setOnPreferenceClickListener(this::onLibraryClick);
        }

        preference = getPreferenceScreen().findPreference(getString(R.string.preferences_files));
        if (preference != null) {
            preference.setOnPreferenceClickListener(this::onFilesClick);
        }

        preference = getPreferenceScreen().findPreference(getString(R.string.preferences_notify_me_key));
        if (preference != null) {
            preference.setOnPreferenceClickListener(this::onNotifyClick);
        }
    }

    /**
     * Needs an attached activity: getActivity() is null otherwise, and the call throws
     * NullPointerException.
     */
    public BaseApplication getApp() {
        return (BaseApplication) getActivity().getApplication();
    }
}
