/*
 * Runs the SPID login in a WebView and turns the token found on the page into a sign-in request.
 * After each page load, scripts read a hidden token field and an error title and description. A
 * token starts authentication through a LoginSession and a LoginHandler, while an error shows its
 * text in a dialog. The loading indicator, bound through the layout's isLoading variable, turns on
 * when authentication starts and off with every result dialog. Subclasses provide the client id,
 * and the instance itself serves LoginHandler as user-type evaluator and success listener.
 */
package app.spidlogin;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import app.activity.BaseActivity;
import app.api.helper.LoginHandler;
import app.api.helper.LoginSession;
import app.api.helper.UserAgentProvider;
import app.dialogs.DialogManager;
import eu.dalmelia.classevivadocente.R;

import eu.dalmelia.loginlibrary.databinding.ActivitySpidLoginBinding;
import eu.dalmelia.loginlibrary.misc.BrowserChromeClient;
import eu.dalmelia.loginlibrary.models.Spidrf;

public abstract class AbstractSpidLoginActivity extends BaseActivity
        implements DialogManager.DialogListener, LoginHandler.UserTypeEvaluator,
            LoginHandler.SuccessListener {

    /**
     * Every dialog here is shown under this one tag, which subclasses read through
     * getErrorDialogTag.
     */
    private final String errorDialogTag = "DIALOG_WRONG_LOGIN";
    private ActivitySpidLoginBinding binding;
    /**
     * Holds the session built for the latest token; its API is what the LoginHandler calls.
     */
    private LoginSession authRequest;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_spid_login);

        // Starts with the indicator hidden; the private setLoading checks for a null binding
        // itself.
        setLoading(false);

        // Without the layout or its WebView there is nothing to configure or load, so creation
        // stops here.
        if (binding == null || binding.web == null) return;

        binding.web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        binding.web.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        // JavaScript must stay enabled because the token and error fields are read through
        // evaluateJavascript below.
        binding.web.getSettings().setJavaScriptEnabled(true);
        binding.web.getSettings().setLoadWithOverviewMode(true);
        binding.web.getSettings().setUseWideViewPort(true);
        binding.web.getSettings().setBuiltInZoomControls(true);
        binding.web.getSettings().setDomStorageEnabled(true);
        binding.web.setWebChromeClient(new BrowserChromeClient(binding.progress));
        binding.web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished page is checked, so the token is picked up on whichever page
                // reveals it. evaluateJavascript hands back the result as JSON text: a string
                // arrives wrapped in double quotes, and a missing field or a script error arrives
                // as null.
                binding.web.evaluateJavascript(
                        "(function() { return document.getElementById('spid-patoken').value; })();",
                        value -> {
                            if(value != null && !value.contains("null") && value.length() > 0){
                                // A returned value such as "abc" is stripped to abc before being
                                // used as the token.
                                handleToken(AbstractSpidLoginActivity.this, value.replace("\"", ""));
                            }
                        });
                // The error check runs on the same page independently of the token check.
                binding.web.evaluateJavascript(
                        "(function() { return document.getElementById('mspidauth-error-title').value; })();",
                        title -> {
                            if(title != null && !title.contains("null") && title.length() > 0) {
                                // The description is read only after a non-empty title is found,
                                // and the dialog is shown only when both are present.
                                binding.web.evaluateJavascript( "(function() { return document.getElementById('mspidauth-error-desc').value; })();",
                                        desc -> {
                                            if (desc != null && !desc.contains("null") && desc.length() > 0) {
                                                showErrorDialog(
                                                        title.replace("\"", ""),
                                                        desc.replace("\"", ""));
                                            }
                                        });
                            }
                        });
                super.onPageFinished(view, url);
            }
        });
        // The start address comes from the login_spid string resource.
        binding.web.loadUrl(getString(R.string.login_spid));
    }

    private static void handleToken(final AbstractSpidLoginActivity activity,
                                    final String token) {
        activity.startAuthentication(token);
    }

    private void startAuthentication(final String token) {
        // The indicator stays on until one of the result dialogs hides it.
        setLoading(true);

        final Spidrf spid = new Spidrf();
        spid.setToken_pa(token);

        String clientId = getClientId();
        String userAgent = getUserAgent();
        // A new session is created for each token, replacing any earlier one in authRequest.
        authRequest = new LoginSession(clientId, userAgent, null);

        final AbstractSpidLoginActivity activity = AbstractSpidLoginActivity.this;
        // Outcomes are routed as follows: timeout to showSuccess, failure to showNetworkError, a
        // rejected user type to showLoginError, and success and user-type checks to this instance.
        new LoginHandler(authRequest.getApi()) .setUserTypeEvaluator(this)
                .setSuccessListener(this)
                .setTimeoutListener(() -> activity.showSuccess())
                .setFailureListener(() -> activity.showNetworkError())
                .setUserTypeRejectedListener(() -> activity.showLoginError())
                .loginWithSpid(spid);
    }













    /**
     * Restituisce l'identificativo del client da passare al server di
     * autenticazione.
     *
     * @return l'identificativo del client da utilizzare per le richieste
     * di connessione.
     */
    protected abstract String getClientId();

    /**
     * Restituisce l'<strong>User-Agent</strong> che viene passato al
     * server di autenticazione.
     *
     * @return lo User-Agent del dispositivo che sta richiedendo l'accesso.
     */
    protected String getUserAgent() {
        return new UserAgentProvider(this).getUserAgent();
    }

    protected final String getErrorDialogTag() {
        return errorDialogTag;
    }






    /**
     * Like the other result dialogs, it cannot be cancelled, is shown under the shared tag and
     * then hides the indicator.
     */
    protected void showLoginError() {
        DialogManager.newInstance().setTitleRes(R.string.error_title)
                .setMessageRes(R.string.error_user_type)
                .setCancelable(false)
                .setPositiveButton(R.string.action_ok)
                .show(this, errorDialogTag);

        setLoading(false);
    }

    /**
     * Wired to the timeout listener; it shows the timeout text under the error title with a
     * neutral button rather than a positive one.
     */
    protected void showSuccess() {
        DialogManager.newInstance().setTitleRes(R.string.error_title)
                .setMessageRes(R.string.error_timeout)
                .setCancelable(false)
                .setNeutralButton(R.string.action_ok)
                .show(this, errorDialogTag);

        setLoading(false);
    }

    /**
     * Final, so subclasses cannot change the network-error dialog.
     */
    protected final void showNetworkError() {
        DialogManager.newInstance().setTitleRes(R.string.error_title)
                .setMessageRes(R.string.error_network)
                .setCancelable(false)
                .setPositiveButton(R.string.action_ok)
                .show(this,errorDialogTag);

        setLoading(false);
    }

    /**
     * Mostra l'errore restituito dalla pagina di autenticazione
     * tramite SPID.
     *
     * @param title          Il titolo del messaggio di errore.
     * @param message        Il contenuto del messaggio di errore.
     */
    protected void showErrorDialog(final String title, final String message) {
        // Title and message come straight from the page's error fields rather than from string
        // resources.
        DialogManager.newInstance()
                .setTitleText(title)
                .setMessageText(message)
                .setCancelable(false)
                .setPositiveButton(R.string.action_ok)
                .show(this, errorDialogTag);

        setLoading(false);
    }


















    /**
     * Mostra o nasconde l'indicatore di caricamento.
     *
     * @param loading {@code true} per mostrare l'indicatore,
     *                {@code false} per nasconderlo.
     */
    private void setLoading(final boolean loading) {
        if (binding != null)
            binding.setIsLoading(loading);
    }
}
