/*
 * Robolectric tests that drive the login screen through the StartApp helpers against
 * RegisterServer, then read the outcome from preferences, the DataRepository's stored user and the
 * server's own state. Each test begins with StartApp.launch, and the @After method stops the
 * server whatever the outcome. typeOtp answers the latest one-time-code dialog, signedIn checks
 * that the main screen was reached past any reminder, and page and changePassword work the
 * change-password pager by child position. spidPage feeds element values to the SPID screen's
 * WebView through PageShadow's static map, which it clears first.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.AppPreferences;
import app.core.DateSettings;
import app.db.DataRepository;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.MainActivity;
import eu.dalmelia.classevivadocente.models.NetworkRequestsInterval;
import eu.dalmelia.classevivadocente.models.Options;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.network.ChoiceResponse;
import eu.dalmelia.classevivadocente.models.network.PlainResponse;
import eu.dalmelia.loginlibrary.activities.ChangePasswordActivity;
import eu.dalmelia.loginlibrary.activities.LoginActivity;
import eu.dalmelia.loginlibrary.activities.SpidLoginActivity;
import server.RegisterServer;

/**
 * Sign-in jobs from the launcher against the server stand-in: the one-time code, the reset
 * password with its change and the recovery through the contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    /**
     * Runs after every test, failed ones included, so no test leaves RegisterServer running into
     * the next.
     */
    @After
    public void stopServer() {
        RegisterServer.stop();
    }

    private static void typeOtp(String code) throws Exception {
        // Assumes the last dialog shown is the one-time-code AlertDialog; any other dialog fails
        // the cast or has no R.id.otp field.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.otp)).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void countryChoiceSetsTheServerAndItsSchoolYear() throws Exception {
        Activity login = StartApp.launch();
        AppPreferences preferences = AppPreferences.of(login);
        Spinner countries = login.findViewById(R.id.login_country);
        StartApp.settle(100);
        // Two countries are offered, and before any choice the base URL is still the one
        // RegisterServer reports.
        assertEquals(2, countries.getCount());
        assertEquals(RegisterServer.getBaseUrl(), preferences.getBaseUrl());

        // Choosing index 1 (shown as Argentina) moves the school year to the calendar year: start
        // year-02-01, end year-12-31, default year the same year.
        countries.setSelection(1);
        StartApp.settle(100);
        assertEquals("Argentina\n", StartApp.texts(countries));
        assertTrue(preferences.isArgentinaServer());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year + "-02-01", preferences.getStartDate());
        assertEquals(year + "-12-31", preferences.getEndDate());
        assertEquals(String.valueOf(year), preferences.getDefaultYear());

        // Back at index 0 the default_url_it base URL returns, the school year starts on September
        // 1, and today must fall between the DateSettings start (inclusive) and end (exclusive).
        countries.setSelection(0);
        StartApp.settle(100);
        assertEquals(login.getString(R.string.default_url_it), preferences.getBaseUrl());
        Date now = new Date();
        assertTrue(!now.before(DateSettings.getStartDate(login)) && now.before(DateSettings.getEndDate(login)));
        assertTrue(preferences.getStartDate().endsWith("-09-01"));
    }

    @Test
    public void oneTimeCodeIsAskedAndAWrongOneSaysSo() throws Exception {
        Activity login = StartApp.launch();
        // This account needs a one-time code, so signIn opens no screen (null) and the login
        // message stays empty while the code dialog waits.
        assertNull(StartApp.signIn(login, "giulia.ferri", "Ferri-2026!"));
        TextView message = login.findViewById(R.id.login_message);
        assertEquals("", message.getText().toString());
        // A wrong code keeps the user on the login screen (next gives null) and shows
        // login_wrong_otp.
        typeOtp("111111");
        assertNull(StartApp.next(login));
        assertEquals(login.getString(R.string.login_wrong_otp), message.getText().toString());
        // The accepted code passes a ChangePasswordActivity reminder on the way to the main
        // screen, stores the user with its identity and leaves Options reporting that a code is
        // required.
        typeOtp("246810");
        assertTrue(signedIn(login) instanceof ChangePasswordActivity);
        assertEquals("A4210005Q", new DataRepository().getUser().getIdentity());
        assertTrue(Options.isOtpRequired());
    }

    /** Signs giulia.ferri in on a new login screen with her one-time code; returns the reminder opened above the main screen, if any. */
    private static Activity signInWithOtp(String password) throws Exception {
        // Callers run StartApp.launch once first; each further sign-in gets its own fresh
        // LoginActivity built here.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StartApp.signIn(login, "giulia.ferri", password);
        typeOtp("246810");
        return signedIn(login);
    }

    /** Checks that the main screen opened; returns the reminder opened last above it, if any. */
    private static Activity signedIn(Activity login) throws Exception {
        // If the screen StartApp.next reports is already MainActivity there was no reminder and
        // null is returned; otherwise that screen is the reminder, and StartApp.follow must still
        // reach MainActivity or the assertion fails.
        Activity last = StartApp.next(login);
        if (last instanceof MainActivity) return null;
        assertTrue(StartApp.follow(login) instanceof MainActivity);
        return last;
    }

    @Test
    public void expiredPasswordIsRemindedADayLaterAndChangedUnderThePolicy() throws Exception {
        StartApp.launch();
        // The first sign-in brings the expired-password reminder with three choices; child 3 of
        // its page finishes it, and the next sign-in shows no reminder.
        Activity reminder = signInWithOtp("Ferri-2026!");
        assertTrue(reminder instanceof ChangePasswordActivity);
        assertEquals("Verifica il contatto\nInvia codice\nPiù tardi\n", StartApp.texts(page(reminder)));
        page(reminder).getChildAt(3).performClick();
        assertTrue(reminder.isFinishing());
        assertNull(signInWithOtp("Ferri-2026!"));

        // The postponement is stored as a PASSWORD_EXPIRED_INTERVAL record for this identity;
        // dating it one second in the past makes the reminder due again without waiting.
        NetworkRequestsInterval interval = new DataRepository().getNetworkRequestsInterval("PASSWORD_EXPIRED_INTERVAL", "A4210005Q");
        interval.setDate(new Date(System.currentTimeMillis() - 1000));
        interval.save();
        reminder = signInWithOtp("Ferri-2026!");
        page(reminder).getChildAt(2).performClick();
        ViewGroup form = page(reminder);
        // Old and new fields holding the same value give error_password_same_as_old on the
        // new-password field (child 1), even though that value is not the current password.
        changePassword(form, "Ferri@2027xy", "Ferri@2027xy", "Ferri@2027xy");
        assertEquals(reminder.getString(R.string.error_password_same_as_old), ((EditText) form.getChildAt(1)).getError().toString());
        // With the right current password and a new one that meets the policy, the pager reaches
        // the success page, and the new password then signs in with no reminder.
        changePassword(form, "Ferri-2026!", "Ferri@2027xy", "Ferri@2027xy");
        assertTrue(StartApp.texts(page(reminder)).contains(reminder.getString(R.string.PHONE_SUCCESS_TITLE)));
        assertNull(signInWithOtp("Ferri@2027xy"));
    }

    /** The fragment on the change-password pager's current page (FragmentStateAdapter tags "f" + id). */
    private static ViewGroup page(Activity steps) throws Exception {
        // The settle lets the pager create its current fragment before the lookup; with no
        // fragment under that tag, getView is called on null.
        StartApp.settle(300);
        ViewPager2 pager = steps.findViewById(R.id.change_password_pager);
        // The tag is built from the item id, not the position, e.g. an id of 2 gives tag "f2".
        long item = pager.getAdapter().getItemId(pager.getCurrentItem());
        return (ViewGroup) ((FragmentActivity) steps).getSupportFragmentManager().findFragmentByTag("f" + item).getView();
    }

    /**
     * Uses the child order shown in the reset test: password fields at 0 to 2 and the confirm
     * button at 3. The half-second settle lets the answer arrive before the caller checks the
     * page.
     */
    private static void changePassword(ViewGroup page, String old, String fresh, String again) throws Exception {
        ((EditText) page.getChildAt(0)).setText(old);
        ((EditText) page.getChildAt(1)).setText(fresh);
        ((EditText) page.getChildAt(2)).setText(again);
        page.getChildAt(3).performClick();
        StartApp.settle(500);
    }

    @Test
    public void resetPasswordIsChangedUnderThePolicyThenSignsIn() throws Exception {
        Activity login = StartApp.launch();
        // This account's password must be reset, so signIn lands straight on
        // ChangePasswordActivity.
        Activity steps = StartApp.signIn(login, "anna.verdi", "Verdi-2026!");
        assertTrue(steps instanceof ChangePasswordActivity);
        page(steps).getChildAt(2).performClick();
        ViewGroup form = page(steps);
        assertEquals("[Password attuale]\n[Nuova password]\n[Ripeti la password]\nConferma\nPassword dimenticata?\n", StartApp.texts(form));
        // A new password outside the policy is refused on the new-password field.
        changePassword(form, "Verdi-2026!", "nuova-password", "nuova-password");
        assertEquals(steps.getString(R.string.error_password_requirements), ((EditText) form.getChildAt(1)).getError().toString());
        // A wrong current password with a valid new one is refused, and the pager moves to a page
        // titled DEFAULT_TITLE.
        changePassword(form, "Sbagliata-1!", "Verdi@2027x", "Verdi@2027x");
        assertTrue(StartApp.texts(page(steps)).contains(steps.getString(R.string.DEFAULT_TITLE)));
        // The refused attempt changed nothing: the old password still leads to the reset screen,
        // and after a correct change the new password opens MainActivity directly.
        Activity again = StartApp.signIn(login, "anna.verdi", "Verdi-2026!");
        assertTrue(again instanceof ChangePasswordActivity);
        page(again).getChildAt(2).performClick();
        changePassword(page(again), "Verdi-2026!", "Verdi@2027x", "Verdi@2027x");
        assertTrue(StartApp.texts(page(again)).contains(again.getString(R.string.PHONE_SUCCESS_TITLE)));
        assertTrue(StartApp.signIn(login, "anna.verdi", "Verdi@2027x") instanceof MainActivity);
    }

    @Test
    public void forgottenPasswordIsRecoveredThroughTheContacts() throws Exception {
        Activity login = StartApp.launch();
        Activity steps = StartApp.signIn(login, "anna.verdi", "Verdi-2026!");
        // Child 4 of the form is the "Password dimenticata?" link; it opens the email page, where
        // addresses are shown masked.
        page(steps).getChildAt(2).performClick();
        page(steps).getChildAt(4).performClick();
        ViewGroup emails = page(steps);
        assertTrue(StartApp.texts(emails).contains("an****@school.example"));
        // Each contact page has its list at child 2 and its continue button at child 3; clicking a
        // row's R.id.text chooses it.
        RecyclerView list = (RecyclerView) emails.getChildAt(2);
        list.getChildAt(0).findViewById(R.id.text).performClick();
        emails.getChildAt(3).performClick();
        ViewGroup phones = page(steps);
        assertTrue(StartApp.texts(phones).contains("*******003"));
        ((RecyclerView) phones.getChildAt(2)).getChildAt(0).findViewById(R.id.text).performClick();
        phones.getChildAt(3).performClick();
        StartApp.settle(500);
        assertTrue(StartApp.texts(page(steps)).contains(steps.getString(R.string.PHONE_SUCCESS_TITLE)));
        // The first entry of RegisterServer's outbox is addressed to the unmasked form of the
        // email chosen above.
        JsonObject sent = RegisterServer.getState().data().getAsJsonArray("outbox").get(0).getAsJsonObject();
        assertEquals("anna.verdi@school.example", sent.get("to").getAsString());
    }

    /** A WebView whose page is the given element values: scripts reading an element by id get its value. */
    @Implements(WebView.class)
    public static class PageShadow extends ShadowWebView {
        /**
         * Static, so every WebView and every test using this shadow share it; spidPage clears it
         * before filling it.
         */
        static final Map<String, String> page = new HashMap<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Only the first getElementById('...') in a script is read, and the callback runs
            // before evaluateJavascript returns. For example, with spid-patoken mapped to abc, a
            // script reading that id gets "abc" with its quotes; an unknown id or no such call
            // gives the text null.
            Matcher id = Pattern.compile("getElementById\\('([^']+)'\\)").matcher(script);
            String value = id.find() ? page.get(id.group(1)) : null;
            callback.onReceiveValue(value == null ? "null" : "\"" + value + "\"");
        }
    }

    /** Finishes loading a page with the given elements on the SPID screen and returns the dialog it shows, if any. */
    private static String spidPage(Activity spid, String... elements) throws Exception {
        PageShadow.page.clear();
        // Arguments are id/value pairs; an odd count makes elements[i + 1] run past the array.
        for (int i = 0; i < elements.length; i += 2) PageShadow.page.put(elements[i], elements[i + 1]);
        // The WebView is the first child of the first child of the content view, so this depends
        // on that screen's layout.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) spid.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Calling the client's onPageFinished directly makes the screen read the page as if the
        // login_spid address had just loaded.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, spid.getString(R.string.login_spid));
        StartApp.settle(1000);
        // A rejected login shows a DialogFragment tagged DIALOG_WRONG_LOGIN, and its texts are
        // returned; null means no such dialog was shown.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) spid).getSupportFragmentManager().findFragmentByTag("DIALOG_WRONG_LOGIN");
        return dialog == null ? null : StartApp.texts(dialog.getDialog().getWindow().getDecorView());
    }

    private static Activity openSpid(Activity login) {
        login.findViewById(R.id.login_spid).performClick();
        return StartApp.follow(login);
    }

    @Test
    @Config(shadows = PageShadow.class)
    public void spidPageTokenSignsInThroughTheLoginService() throws Exception {
        Activity login = StartApp.launch();
        Activity spid = openSpid(login);
        assertTrue(spid instanceof SpidLoginActivity);
        // A page carrying the error title and description shows both in the wrong-login dialog.
        String error = spidPage(spid, "mspidauth-error-title", "Accesso negato", "mspidauth-error-desc", "Credenziali SPID errate");
        assertTrue(error, error.contains("Accesso negato") && error.contains("Credenziali SPID errate"));

        // Each attempt opens a new SPID screen from the same login screen. A token for the wrong
        // kind of account gives error_user_type. An accepted token shows no dialog and opens
        // MainActivity, and the session stores it as the SPID PA token beside a refresh token and
        // a session token.
        Activity other = openSpid(login);
        assertTrue(spidPage(other, "spid-patoken", "paolo.conti").contains(spid.getString(R.string.error_user_type)));
        Activity third = openSpid(login);
        assertNull(spidPage(third, "spid-patoken", "maria.rossi"));
        assertTrue(StartApp.next(third) instanceof MainActivity);
        PlainResponse session = new DataRepository().getUser().getPlainResponse();
        assertEquals("maria.rossi", session.getPaAuthTokenSpid());
        assertTrue(session.getRefreshTokenSpid() != null && session.getToken() != null);
    }

    @Test
    public void profileCardFromTheMenuSwitchesToAnotherIdentity() throws Exception {
        Activity login = StartApp.launch();
        // This account has several identities, so sign-in shows a choice list; a row view built by
        // the adapter is clicked to pick the first one.
        StartApp.signIn(login, "luca.bianchi", "Bianchi-2026!");
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.getAdapter().getView(0, null, choices).performClick();
        Activity main = StartApp.next(login);
        // The profile menu item opens a card dialog with the name, the school and a list of both
        // accounts, and each account's card carries that account's own identity.
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_profile);
        StartApp.settle(1000);
        AlertDialog card = (AlertDialog) ShadowDialog.getLatestDialog();
        String shown = StartApp.texts(card.getWindow().getDecorView());
        assertTrue(shown, shown.contains("BIANCHI LUCA") && shown.contains("ISTITUTO COMPRENSIVO STATALE"));
        RecyclerView accounts = card.findViewById(R.id.accounts);
        assertEquals(2, accounts.getAdapter().getItemCount());
        for (ChoiceResponse account : new DataRepository().getUser().getAccounts()) {
            assertEquals(account.getIdentity(), account.getCard().getIdentity());
        }
        // Clicking the second account opens a new MainActivity; the stored user then has that
        // identity, still both accounts, and a matching card.
        accounts.getChildAt(1).performClick();
        assertTrue(StartApp.next(main) instanceof MainActivity);
        User user = new DataRepository().getUser();
        assertEquals("A4210003M", user.getIdentity());
        assertEquals(2, user.getAccounts().size());
        assertEquals("A4210003M", user.getCard().getIdentity());
    }
}
