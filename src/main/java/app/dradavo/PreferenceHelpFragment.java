/*
 * Help screen built from preferences: it loads one of two preference XML files, chosen by a
 * feature flag, then wires click handlers for diagnostics, services and beta entries. The
 * diagnostics entry sends an email share with the app's log file attached through a FileProvider.
 * The beta entry opens its web page, and the services entry starts the in-app browser activity.
 */
package app.dradavo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;
import androidx.preference.Preference;

import com.takisoft.preferencex.PreferenceFragmentCompat;

import dayview.OverviewFragment.Refreshable;

import app.core.FeatureFlags;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.BrowserActivity;

import java.io.File;
import java.util.Locale;

import app.core.FileUtils;

public class PreferenceHelpFragment extends PreferenceFragmentCompat implements Refreshable {

    /**
     * Each click handler returns true to mark the click as handled.
     */
    private boolean onDiagnosticClick(Preference preference) {
        sendFeedbackEmail();
        return true;
    }

    private boolean onServicesClick(Preference preference) {
        openServicesPage();
        return true;
    }

    private boolean onBetaClick(Preference preference) {
        openBetaPage();
        return true;
    }

    public static PreferenceHelpFragment newInstance() {
        return new PreferenceHelpFragment();
    }

    private void openServicesPage() {
        Context context = getContext();
        if (context != null) {
            startActivity(BrowserActivity.servicesIntent(context));
        }
    }

    private void openBetaPage() {
        Uri uri = Uri.parse(getString(R.string.url_beta));
        // startActivity throws ActivityNotFoundException if no app can open the link.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void sendFeedbackEmail() {
        Context context = getContext();
        if (context != null) {
            // The file is built from the log path whether or not it exists yet.
            File logFile = new File(FileUtils.getLogFilePath(context));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"helpdesk@support.example"} );
            // The authority string must match a FileProvider declared in the manifest, and the log
            // file must lie in one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context.getApplicationContext(),
                    context.getPackageName() + ".fileprovider", logFile));
            // The body holds the app name followed by a fixed version string and number.
            shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(Locale.getDefault(), "CVV %s\nVersione: %s (%d)",
                    context.getString(eu.dalmelia.classevivadocente.R.string.app_name), "2.2", 714));
            startActivity(Intent.createChooser(shareIntent, "Invia feedback tramite email.."));
        }
    }

    @Override
    public void onCreatePreferencesFix(Bundle bundle, String s) {
        getActivity().setTitle(R.string.title_help_services);
        // Runs inside super.onCreate, so the preference screen exists by the time onCreate looks
        // up keys.
        setPreferencesFromResource(FeatureFlags.isEnabled() ? R.xml.help_feedback : R.xml.help_feedback_huawei, s);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A key missing from the loaded XML gives null, and that entry is left without a handler.
        Preference preference = getPreferenceScreen().findPreference(getString(R.string.preferences_diagnostic));
        if (preference != null) {
            preference.setOnPreferenceClickListener(this::onDiagnosticClick);
        }

        Preference services = getPreferenceScreen().findPreference(getString(R.string.preferences_services));
        if (services != null) {
            services.setOnPreferenceClickListener(this::onServicesClick);
        }

        Preference beta = getPreferenceScreen().findPreference(getString(R.string.preferences_beta));
        if (beta != null) {
            beta.setOnPreferenceClickListener(this::onBetaClick);
        }
    }

    @Override
    public void refresh() {

    }
}
