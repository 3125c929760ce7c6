/*
 * Shows a web page inside the app, configured by the factory arguments and restored from saved
 * state when recreated. For a normal link the URL loads directly. Otherwise the web view is set
 * up, a session token is requested from the API and, on an HTTP 200 reply, stored as a PHPSESSID
 * cookie for the URL's host before the page loads. Downloads go from ExternalLinkClient callbacks
 * into a DownloadReceiver that exists only between onResume and onPause, and completion is
 * reported through the base class snackbar. A missing storage permission routes the download
 * through a permission check first.
 */
package app.dradavo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.single.DialogOnDeniedPermissionListener;

import app.api.ApiRequest;
import app.core.AppPreferences;
import app.databinding.BrowserFragmentBinding;
import app.db.DataRepository;
import app.download.DownloadReceiver;
import app.network.ConnectionChecker;
import app.permissions.PermissionCallback;
import app.permissions.PermissionHelper;
import app.view.contract.Dismissible;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.misc.browser.BrowserChromeClient;
import eu.dalmelia.classevivadocente.models.Options;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.network.Token;
import eu.dalmelia.classevivadocente.views.QuaveZaWebView;
import webclient.ExternalLinkClient;

import java.io.File;
import java.util.Locale;

public class BrowserFragment extends BrowserBaseFragment<BrowserFragmentBinding> implements Dismissible {
    /**
     * Keys shared by the factory arguments and the saved instance state, so both restore paths
     * read the same five values.
     */
    private static final String BUNDLE_URL = "BUNDLE_URL";
    private static final String BUNDLE_TITLE = "BUNDLE_TITLE";
    private static final String BUNDLE_HIDE = "BUNDLE_HIDE";
    private static final String BUNDLE_AULA_VIRTUALE = "BUNDLE_AULA_VIRTUALE";
    private static final String BUNDLE_NORMAL_LINK = "BUNDLE_NORMAL_LINK";

    private String url;
    private int title;
    private boolean hideToolbar;
    private boolean aulaVirtuale;
    private boolean normalLink;
    private ExternalLinkClient webViewHelper;
    private DownloadReceiver downloadReceiver;
    private final DownloadReceiver.DownloadCompleteListener downloadListener = this::onFileDownloaded;
    /**
     * Download callbacks from the web view helper, attached in onResume and removed in onPause.
     */
    private final ExternalLinkClient.UrlListener downloadCallback = new ExternalLinkClient.UrlListener() {
        @Override
        public void onHandled(String url) {
            // The receiver is null while paused, so the URL is then not queued, yet the
            // downloading snackbar still appears.
            if (downloadReceiver != null) {
                downloadReceiver.enqueue(url);
            }
            Snackbar.make(getCoordinatorLayout(), R.string.toast_downloading, Snackbar.LENGTH_LONG).show();
        }

        @Override
        public void onUnhandled(String url, QuaveZaWebView.DownloadResult result) {
            // Only a permission problem is retried after a permission check; every other result
            // ends in the error snackbar.
            if (QuaveZaWebView.DownloadResult.NoPermission.equals(result)) {
                downloadWithPermission(url);
            } else {
                showDownloadError();
            }
        }
    };
    private final ExternalLinkClient.FailureListener formatErrorCallback = this::showUnknownFormatError;

    private void requestWritePermission() {
        // When the user denies the request, Dexter shows this explanatory dialog with a single OK
        // button.
        DialogOnDeniedPermissionListener dialogPermissionListener =
            DialogOnDeniedPermissionListener.Builder.withContext(getActivity())
                .withTitle(R.string.dialog_missing_permissions_webview_title)
                .withMessage(R.string.dialog_missing_permissions_webview)
                .withButtonText(android.R.string.ok)
                .build();
        Dexter.withActivity(getActivity())
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(dialogPermissionListener)
            .check();
    }

    private void downloadWithPermission(String url) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The callback's branches cover only the required and granted cases: a missing permission
        // triggers the Dexter request, and a granted one queues the download.
        PermissionHelper.check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
            @Override
            public void onPermissionRequired() {
                requestWritePermission();
            }

            @Override
            public void onPermissionGranted() {
                // Queues the download only with a network connection and a configured helper,
                // which exists only after setupWebView.
                if (ConnectionChecker.from(activity).isConnected() && webViewHelper != null) {
                    downloadCallback.onHandled(url);
                }
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("Deprecation")
    private void setupWebView() {
        // API 21 and up also allows mixed HTTP/HTTPS content in compatibility mode; API 19 to 20
        // uses a hardware layer, and anything older falls back to a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The helper must exist before setListener, and before onResume runs, so that the download and
        // format listeners get wired to it.
        this.webViewHelper = new ExternalLinkClient(getContext(), binding.webView, hideToolbar);
        binding.webView.setListener(getActivity(), webViewHelper);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);

        // The chrome client receives the browser container, which setupViews makes visible.
        binding.webView.setWebChromeClient(new BrowserChromeClient(binding.browserContainer));
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @NonNull
    public static BrowserFragment newInstance(@NonNull String url, @StringRes int title, boolean hideToolbar, boolean aulaVirtuale) {
        final Bundle args = new Bundle();
        args.putString(BUNDLE_URL, url);
        args.putInt(BUNDLE_TITLE, title);
        args.putBoolean(BUNDLE_HIDE, hideToolbar);
        args.putBoolean(BUNDLE_AULA_VIRTUALE, aulaVirtuale);

        final BrowserFragment browserFragment = new BrowserFragment();
        browserFragment.setArguments(args);
        return browserFragment;
    }

    @NonNull
    public static BrowserFragment newLinkInstance(@NonNull String url, boolean isNormalLink) {
        final Bundle args = new Bundle();
        args.putString(BUNDLE_URL, url);
        args.putBoolean(BUNDLE_NORMAL_LINK, isNormalLink);

        final BrowserFragment browserFragment = new BrowserFragment();
        browserFragment.setArguments(args);
        return browserFragment;
    }

    @NonNull
    public static BrowserFragment newAulaVirtualeInstance(@NonNull Context context) {
        final AppPreferences config = AppPreferences.of(context);
        // The path is appended to the configured base URL, so the base URL is expected without a
        // trailing slash.
        final String url = String.format(Locale.getDefault(), "%s/cvp/app/default/sva_aule.php",
            config.getBaseUrl());
        // This is the only factory that sets aulaVirtuale, which lets setupViews show the disabled
        // view.
        return newInstance(url, R.string.action_aula_virtuale, true, true);
    }

    @NonNull
    public static BrowserFragment newColloquiInstance(@NonNull Context context) {
        return newInstance(context.getString(R.string.url_colloqui), R.string.fragment_browser_title_colloqui, true, false);
    }

    @NonNull
    public static BrowserFragment newCoordinatoreInstance(@NonNull Context context) {
        return newInstance(context.getString(R.string.url_coordinatore), R.string.fragment_browser_title_coordinatore, true, false);
    }

    @NonNull
    public static BrowserFragment newHomeInstance(@NonNull Context context) {
        return newInstance(context.getString(R.string.url_home), R.string.fragment_browser_title_default, false, false);
    }

    @NonNull
    public static BrowserFragment newModulisticaInstance(@NonNull Context context) {
        return newInstance(context.getString(R.string.url_modulistica), R.string.fragment_browser_title_modulistica, true, false);
    }

    @NonNull
    public static BrowserFragment newScrutinioInstance(@NonNull Context context) {
        return newInstance(context.getString(R.string.url_scrutinio), R.string.fragment_browser_title_scrutinio, true, false);
    }

    @NonNull
    public static BrowserFragment newScrutinioLodeInstance(@NonNull Context context) {
        return newInstance(context.getString(R.string.url_scrutinio_lode), R.string.fragment_browser_title_scrutinio_10_e_lode, true, false);
    }

    @NonNull
    public static BrowserFragment newCentroServiziInstance(@NonNull String url) {
        return newInstance(url, R.string.fragment_browser_title_centro_servizi, true, false);
    }

    private void loadSessionPage(String sessionId) {
        // The session token is handed to the web view as its PHP session cookie
        final String urlFormat = "PHPSESSID=%s; expires=Session; domain=%s; path=/;";
        // The cookie's domain is the host part of url, so the session applies to every path on
        // that host.
        final String value = String.format(Locale.getDefault(), urlFormat, sessionId, Uri.parse(url).getHost());
        
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, value);
        // The cookie is set before loadUrl so that the first request already carries the session.
        binding.webView.loadUrl(url);
    }

    private void onFileDownloaded(@Nullable File file) {
        // A null file means the download failed.
        if (file != null) {
            showDownloadCompleted(file, binding.coordinatorLayout);
        } else {
            showDownloadError();
        }
    }

    private void showUnknownFormatError() {
        Snackbar.make(binding.coordinatorLayout, getString(R.string.dialog_unknown_format_msg), Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    protected void setupViews(@Nullable Bundle savedInstanceState) {
        // The disabled view appears only for the virtual-classroom instance when the option is
        // off; every other instance always shows the browser.
        if (Options.isAppEnabledCvvPls() || !aulaVirtuale) {
            binding.disabledView.setVisibility(View.GONE);
            binding.browserContainer.setVisibility(View.VISIBLE);
            if (normalLink) {
                // This path skips setupWebView, so webViewHelper stays null and no download
                // listeners or session cookie are attached.
                binding.webView.loadUrl(url);
            } else {
                setupWebView();
                requestToken();
            }
        } else {
            binding.disabledView.setVisibility(View.VISIBLE);
            binding.browserContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is also forwarded to the custom web view.
        binding.webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments because onSaveInstanceState writes all five fields.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(BUNDLE_URL);
            title = savedInstanceState.getInt(BUNDLE_TITLE);
            hideToolbar = savedInstanceState.getBoolean(BUNDLE_HIDE);
            aulaVirtuale = savedInstanceState.getBoolean(BUNDLE_AULA_VIRTUALE);
            normalLink = savedInstanceState.getBoolean(BUNDLE_NORMAL_LINK);
        } else if (getArguments() != null) {
            url = getArguments().getString(BUNDLE_URL);
            title = getArguments().getInt(BUNDLE_TITLE);
            // Missing flags default to a hidden toolbar, a non-classroom page and a session-backed
            // load.
            hideToolbar = getArguments().getBoolean(BUNDLE_HIDE, true);
            aulaVirtuale = getArguments().getBoolean(BUNDLE_AULA_VIRTUALE, false);
            normalLink = getArguments().getBoolean(BUNDLE_NORMAL_LINK, false);
        }

        final Activity activity = getActivity();
        // A title of 0 (the newLinkInstance case) leaves the activity's title as it is.
        if (activity != null && title != 0) {
            activity.setTitle(title);
        }
    }

    @Override
    public void onDestroyView() {
        // The web view is released while the binding still holds it, before the base class tears
        // down the view.
        binding.webView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_browser;
    }

    @Override
    public void dismiss() {
        // Fetches a new token, which sets a fresh cookie and reloads the page.
        requestToken();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.webView.onPause();

        final Context context = getContext();
        if (downloadReceiver != null && context != null) {
            // The receiver is unregistered and dropped; onResume then registers a new one.
            context.unregisterReceiver(downloadReceiver);
            downloadReceiver.setListener(null);
            downloadReceiver = null;
        }
        if (this.webViewHelper != null) {
            // Detaching the callbacks keeps download and format events from reaching a paused
            // fragment.
            this.webViewHelper.setListener(null);
            this.webViewHelper.setFailureListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();

        final Context context = getContext();
        if (context != null) {
            // A fresh registration on every resume pairs with the unregister in onPause.
            this.downloadReceiver = DownloadReceiver.register(context);
            this.downloadReceiver.setListener(downloadListener);
        }
        // Non-null only after setupWebView, that is, for session-backed pages.
        if (this.webViewHelper != null) {
            this.webViewHelper.setListener(downloadCallback);
            this.webViewHelper.setFailureListener(formatErrorCallback);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(BUNDLE_URL, url);
        outState.putInt(BUNDLE_TITLE, title);
        outState.putBoolean(BUNDLE_HIDE, hideToolbar);
        outState.putBoolean(BUNDLE_AULA_VIRTUALE, aulaVirtuale);
        outState.putBoolean(BUNDLE_NORMAL_LINK, normalLink);
    }

    private static retrofit2.Call<Token> getSessionRepository(BaseApplication app, String id) {
        return app.getApiService().getSessionToken();
    }

    private void onTokenReceived(String id, int code, Token response) {
        if (code == 200) {
            // The token's string form is used directly as the PHPSESSID value; replies other than
            // 200 leave the page unloaded.
            loadSessionPage(response.toString());
        }
    }

    private void requestToken() {
        // Gives up when the fragment is detached or the application is missing.
        if (getActivity() == null) {
            return;
        }
        final User user = new DataRepository().getUser();
        final BaseApplication application = getApp();
        if (application == null) {
            return;
        }

        // The request is built for the stored user with a call factory for the token endpoint; on
        // success it passes the id, status code and token to onTokenReceived.
        new ApiRequest<Token>(user, id -> getSessionRepository(application, id))
            .setSuccessListener(this::onTokenReceived)
            .execute();
    }

    private void showDownloadError() {
        Snackbar.make(getCoordinatorLayout(), R.string.snackbar_download_web_error, Snackbar.LENGTH_LONG).show();
    }
}
