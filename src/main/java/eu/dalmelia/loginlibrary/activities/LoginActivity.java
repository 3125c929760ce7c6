package eu.dalmelia.loginlibrary.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.activity.BaseActivity;
import app.adapters.AccountAdapter;
import app.adapters.CountryAdapter;
import app.api.helper.LoginHandler;
import app.api.helper.LoginSession;
import app.api.helper.UserAgentProvider;
import app.core.AppPreferences;
import app.loaders.ApiLoader;
import app.loaders.CardLoader;
import app.loaders.OptionsLoader;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.MainActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.network.ChoiceResponse;
import eu.dalmelia.classevivadocente.models.network.PlainResponse;
import eu.dalmelia.classevivadocente.services.MyFirebaseMessagingService;
import eu.dalmelia.loginlibrary.databinding.ActivityLoginBinding;
import eu.dalmelia.loginlibrary.databinding.DialogOtpTextBinding;
import eu.dalmelia.loginlibrary.models.LoginChoiceResponse;
import eu.dalmelia.loginlibrary.models.LoginCountry;
import eu.dalmelia.loginlibrary.models.LoginPlainResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Sign-in with user name and password at the base URL of the settings: the OTP is asked when the
 * server wants one, the identity when the user has several, and a reset password leads to the
 * change-password steps. A teacher's sign-in is stored, then the card and the options are
 * fetched and the main screen opens.
 */
public class LoginActivity extends BaseActivity implements LoginHandler.UserTypeEvaluator,
        LoginHandler.SuccessListener, LoginHandler.ChoiceListener {

    private ActivityLoginBinding binding;
    private EditText usernameEdit;
    private EditText passwordEdit;
    private TextView messageText;
    private LoginHandler handler;
    /** The one-time code last typed, null until one is asked. */
    private String otp;
    /**
     * Empty until the server offers identities, so a sign-in without choices stores none.
     */
    private List<LoginChoiceResponse> accounts = new ArrayList<>();
    /** The country whose server is in the settings (the first when the stored URL is none of them). */
    private int countryPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        usernameEdit = binding.getRoot().findViewById(R.id.login_username);
        passwordEdit = binding.getRoot().findViewById(R.id.login_password);
        messageText = binding.getRoot().findViewById(R.id.login_message);
        binding.getRoot().findViewById(R.id.login_button).setOnClickListener(v -> login());
        binding.getRoot().findViewById(R.id.login_spid).setOnClickListener(v -> startActivity(new Intent(this, SpidLoginActivity.class)));
        binding.getRoot().findViewById(R.id.login_forgot_password).setOnClickListener(v -> startActivity(new Intent(this, ResetPasswordActivity.class)));
        showCountries(binding.getRoot().findViewById(R.id.login_country));
    }

    /**
     * The countries' servers: choosing another stores its URL as the base URL and sets its school
     * year.
     */
    private void showCountries(Spinner spinner) {
        AppPreferences preferences = AppPreferences.of(this);
        CountryAdapter adapter = new CountryAdapter(this, new LoginCountry[]{
                new LoginCountry(R.drawable.flag_it, getString(R.string.default_url_it), R.string.country_it),
                new LoginCountry(R.drawable.flag_ar, getString(R.string.default_url_ar), R.string.country_ar)});
        spinner.setAdapter(adapter);
        countryPosition = adapter.findPosition(new LoginCountry(0, preferences.getBaseUrl(), 0));
        spinner.setSelection(countryPosition);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner reports its first selection once after layout. The position is then
                // countryPosition, so nothing is stored.
                if (position == countryPosition) return;
                countryPosition = position;
                // The URL is stored before setSchoolYear, so that method reads the preferences of
                // the new server.
                preferences.setBaseUrl(adapter.getItem(position).getUrl());
                setSchoolYear(preferences);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void login() {
        messageText.setText(null);
        // A new attempt has sent no code yet, so the first OTP dialog shows no error.
        otp = null;
        // Each attempt starts a new session at the current base URL, with no token.
        LoginSession session = new LoginSession(AppPreferences.of(this).getBaseUrl(), new UserAgentProvider(this).getUserAgent(), null);
        handler = new LoginHandler(session.getApi())
                .setUsername(usernameEdit.getText().toString().trim())
                .setPassword(passwordEdit.getText().toString())
                .setUserTypeEvaluator(this)
                .setSuccessListener(this)
                .setChoiceListener(this)
                .setWrongOtpListener(() -> runOnUiThread(this::askOtp))
                .setPasswordResetListener(jwt -> runOnUiThread(() -> startActivity(ChangePasswordActivity.createIntent(this, usernameEdit.getText().toString().trim(), jwt))))
                .setUserTypeRejectedListener(() -> showMessage(R.string.error_user_type))
                .setFailureListener(() -> showMessage(R.string.login_failed))
                .setTimeoutListener(() -> showMessage(R.string.error_timeout))
                .setErrorListener(error -> showMessage(R.string.error_network));
        handler.login();
    }

    /**
     * The login answers may arrive off the main thread (where the http client calls back on its
     * own threads), so the screen is updated on the main thread.
     */
    private void showMessage(int text) {
        runOnUiThread(() -> messageText.setText(text));
    }

    /**
     * Asks the one-time code the server wants; when one was already sent it was wrong, and says so.
     */
    private void askOtp() {
        // Shown from the second ask on, since otp is set only when a code is confirmed.
        if (otp != null) messageText.setText(R.string.login_wrong_otp);
        DialogOtpTextBinding otpBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_otp_text, null, false);
        EditText otpEdit = otpBinding.getRoot().findViewById(R.id.otp);
        new AlertDialog.Builder(this)
                .setTitle(R.string.login_otp)
                .setView(otpBinding.getRoot())
                .setPositiveButton(R.string.action_confirm, (dialog, which) -> {
                    otp = otpEdit.getText().toString();
                    // The same handler resends this attempt's user name and password with the
                    // code. Cancelling the dialog ends the attempt with no message.
                    handler.setOtp(otp).login();
                })
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }

    @Override
    public void onChoices(List<LoginChoiceResponse> choices) {
        runOnUiThread(() -> showChoices(choices));
    }

    private void showChoices(List<LoginChoiceResponse> choices) {
        // Kept even when empty; completeSignIn stores these as the identities to choose from.
        accounts = choices;
        if (choices.isEmpty()) {
            showMessage(R.string.error_user_type);
            return;
        }
        AccountAdapter adapter = new AccountAdapter();
        adapter.addAll(choices);
        // The listener needs the dialog, which exists only after show, so it is reached through a
        // one-slot array. A choice can only be made once the slot is set.
        AlertDialog[] dialog = new AlertDialog[1];
        adapter.setListener(choice -> {
            dialog[0].dismiss();
            handler.loginWithIdentity(choice);
        });
        dialog[0] = new AlertDialog.Builder(this)
                .setTitle(R.string.login_choose_account)
                .setAdapter(adapter, null)
                .show();
    }

    @Override
    public boolean accepts(String identity, LoginChoiceResponse choice) {
        // Only the identity decides; the rest of the choice is not looked at.
        return isTeacher(identity);
    }

    @Override
    public void onSuccess(String username, String password, LoginPlainResponse response) {
        runOnUiThread(() -> completeSignIn(this, username, password, response, accounts));
    }

    /**
     * Only teachers' identities (a leading A) may use the app.
     */
    static boolean isTeacher(String identity) {
        // Case-sensitive: "A123" passes, but "a123" and "S123" do not. Null is refused.
        return identity != null && identity.startsWith("A");
    }

    /**
     * Stores the user (one at a time), the session token and the identities to choose from, sets
     * the school year, registers the push token, then fetches card and options and opens the main
     * screen, with the reminder to change an expired password above it.
     */
    static void completeSignIn(Activity activity, String username, String password, LoginPlainResponse response, List<LoginChoiceResponse> choices) {
        // Without a user name, the identity is stored as the name and used as every choice's
        // e-mail.
        String name = username != null ? username : response.getIdentity();
        new User.Builder().username(name).password(password).identity(response.getIdentity()).build().save();
        new PlainResponse(response.getIdentity(), response.getName(), response.getSurname(), response.getToken(),
                response.getReleaseDate(), response.getExpireDate(), response.getPaAuthTokenSpid(),
                response.getRefreshTokenSpid(), response.isShowPwdChangeReminder()).save();
        for (LoginChoiceResponse choice : choices) {
            ChoiceResponse account = new ChoiceResponse();
            account.setEmail(name);
            account.setIdentity(choice.getIdentity());
            account.setName(choice.getName());
            account.setSchoolCode(choice.getSchoolCode());
            account.setSchoolName(choice.getSchoolName());
            account.save();
        }
        setSchoolYear(AppPreferences.of(activity));
        MyFirebaseMessagingService.refreshToken(activity);

        // The application must be a BaseApplication, or the cast throws.
        BaseApplication app = (BaseApplication) activity.getApplication();
        OptionsLoader optionsLoader = new OptionsLoader(activity, app::getApiService);
        optionsLoader.setCallback(options -> {
            activity.startActivity(new Intent(activity, MainActivity.class));
            if (response.isShowPwdChangeReminder()) {
                // Started after MainActivity, so the reminder comes above it.
                ChangePasswordActivity.remind(activity, name, response.getToken(), response.getIdentity());
            }
            activity.finish();
        });
        // The card is fetched first, then the options in its callback, then the main screen in
        // theirs. The screen opens only when both callbacks have run.
        CardLoader cardLoader = new CardLoader(activity, app::getApiService);
        cardLoader.setCallback(card -> optionsLoader.load(ApiLoader.LoadMode.ONLINE));
        cardLoader.load(ApiLoader.LoadMode.ONLINE);
    }

    /**
     * The school year of today: from September 1st to June 30th (February 1st to December 31st on
     * the Argentinian server).
     */
    private static void setSchoolYear(AppPreferences preferences) {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        boolean argentina = preferences.isArgentinaServer();
        if (argentina) {
            // On the Argentinian server the school year is the calendar year.
            preferences.setDates(year + "-02-01", year + "-12-31", true);
        } else {
            // Calendar months count from 0, so "before September" means January to August. In
            // March of year Y the year is Y-1, running from Y-1-09-01 to Y-06-30.
            if (today.get(Calendar.MONTH) < Calendar.SEPTEMBER) year--;
            preferences.setDates(year + "-09-01", (year + 1) + "-06-30", false);
        }
        // Locale.ROOT keeps ASCII digits whatever the device language.
        preferences.setDefaultYear(String.format(Locale.ROOT, "%d", year), argentina);
    }
}
