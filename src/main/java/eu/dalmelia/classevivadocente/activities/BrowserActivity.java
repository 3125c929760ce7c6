package eu.dalmelia.classevivadocente.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.Locale;

import app.core.AppPreferences;
import app.databinding.ContainerLayoutBindingImpl;
import app.dradavo.BrowserFragment;
import app.view.contract.CoordinatorHolder;
import eu.dalmelia.classevivadocente.R;

/**
 * A web page of the register inside the app, shown by a BrowserFragment. Plain links load as they
 * are; the register's own pages are opened with the user's web session.
 */
public class BrowserActivity extends BaseDialogActivity<ContainerLayoutBindingImpl> implements CoordinatorHolder {

    private static final String BUNDLE_URL = "BUNDLE_URL";
    private static final String BUNDLE_TITLE = "BUNDLE_TITLE";
    private static final String BUNDLE_LINK = "BUNDLE_LINK";
    private static final String BUNDLE_NORMAL_LINK = "BUNDLE_NORMAL_LINK";

    /* The register's pages for a class, below the server's base address */
    private static final String PAGE_EVENTS = "%s/cvv/app/default/regclasse.php?classe_id=%d";
    private static final String PAGE_ANNOTATIONS = "%s/cvv/app/default/regclasse_note.php?classe_id=%d";
    private static final String PAGE_AGENDA = "%s/cvv/app/default/agenda.php?classe_id=%d";
    private static final String PAGE_SERVICES = "%s/cvv/app/default/servizi.php";

    private static Intent createPageIntent(Context context, String url, @StringRes int title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(BUNDLE_URL, url);
        intent.putExtra(BUNDLE_TITLE, title);
        return intent;
    }

    private static String classPage(Context context, String format, int classId) {
        return String.format(Locale.ROOT, format, AppPreferences.of(context).getBaseUrl(), classId);
    }

    public static Intent newLinkIntent(Context context, String url, boolean isNormalLink) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(BUNDLE_URL, url);
        intent.putExtra(BUNDLE_LINK, true);
        intent.putExtra(BUNDLE_NORMAL_LINK, isNormalLink);
        return intent;
    }

    public static Intent servicesIntent(Context context) {
        String url = String.format(Locale.ROOT, PAGE_SERVICES, AppPreferences.of(context).getBaseUrl());
        return createPageIntent(context, url, R.string.fragment_browser_title_centro_servizi);
    }

    public static Intent eventsIntent(Context context, int classId) {
        return createPageIntent(context, classPage(context, PAGE_EVENTS, classId), R.string.lbl_class_registry);
    }

    public static Intent annotationsIntent(Context context, int classId) {
        return createPageIntent(context, classPage(context, PAGE_ANNOTATIONS, classId), R.string.lbl_annotations);
    }

    public static Intent agendaIntent(Context context, int classId) {
        return createPageIntent(context, classPage(context, PAGE_AGENDA, classId), R.string.lbl_agenda);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.container_layout);

        // A recreated activity gets its fragment back from the fragment manager
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            String url = extras.getString(BUNDLE_URL);
            Fragment fragment = extras.getBoolean(BUNDLE_LINK)
                    ? BrowserFragment.newLinkInstance(url, extras.getBoolean(BUNDLE_NORMAL_LINK))
                    : BrowserFragment.newInstance(url, extras.getInt(BUNDLE_TITLE), true, false);
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.frameContainer.getId(), fragment)
                    .commit();
        }
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return binding.coordinatorRoot;
    }
}
