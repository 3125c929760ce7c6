/*
 * Follows the launcher into the login screen and through sign-in attempts against RegisterServer,
 * all on one login activity. A wrong password and an account of a refused user type each leave the
 * login screen with its own message and no stored user; an account with two identities opens a
 * picker whose choice completes sign-in into MainActivity. The stored user is then checked: the
 * chosen identity, a password readable through the model but absent as plain text from the users
 * table, both accounts, a session token, a card, options, and today falling between the
 * DateSettings start and end dates.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import app.core.DateSettings;
import app.db.DataRepository;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.MainActivity;
import eu.dalmelia.classevivadocente.models.Options;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.loginlibrary.activities.LoginActivity;
import server.RegisterServer;

/**
 * From the launcher through the login screen (refusals, the identity picker) to the main shell,
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherSignInTest {

    @After
    public void stopServer() {
        RegisterServer.stop();
    }

    @Test
    public void launcherSignsInTeachersThroughTheIdentityChoice() throws Exception {
        Activity login = StartApp.launch();
        assertTrue(login instanceof LoginActivity);
        login.findViewById(R.id.login_forgot_password).performClick(); // the forgotten-password form opens
        // follow returns the activity the click started; finding reset_button there shows it is
        // the reset form.
        assertNotNull(StartApp.follow(login).findViewById(R.id.reset_button));
        TextView message = login.findViewById(R.id.login_message);

        // signIn returns null when sign-in does not reach the main screen; the message view says
        // why.
        assertNull(StartApp.signIn(login, "maria.rossi", "wrong"));
        assertEquals(login.getString(R.string.login_failed), message.getText().toString());
        assertNull(StartApp.signIn(login, "paolo.conti", "Conti-2026!"));
        assertEquals(login.getString(R.string.error_user_type), message.getText().toString());
        // Neither refusal stores a user.
        assertFalse(new DataRepository().hasUser());

        // two identities: the picker's second one signs in, both are kept as accounts
        assertNull(StartApp.signIn(login, "luca.bianchi", "Bianchi-2026!"));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, choices.getAdapter().getCount());
        // The second row is built from the adapter and clicked, choosing the second identity.
        choices.getAdapter().getView(1, null, choices).performClick();
        Activity main = StartApp.next(login);
        assertTrue(main instanceof MainActivity);
        User user = new DataRepository().getUser();
        assertEquals("A4210003M", user.getIdentity());
        assertEquals("Bianchi-2026!", user.getPassword());
        // The raw query bypasses the model that returned the plain password above; no row matching
        // that text means it is not stored as plain text.
        assertFalse(com.raizlabs.android.dbflow.config.FlowManager.getDatabase().rawQuery("SELECT 1 FROM users WHERE password = ?", new String[]{"Bianchi-2026!"}).moveToFirst()); // kept encrypted only
        assertEquals(2, user.getAccounts().size());
        assertNotNull(user.getPlainResponse().getToken());
        assertNotNull(user.getCard());
        assertNotNull(Options.getOptions());
        Date now = new Date();
        // Not before the start date allows now to equal it, while the end date is strict.
        assertTrue(!now.before(DateSettings.getStartDate(RuntimeEnvironment.getApplication()))
                && now.before(DateSettings.getEndDate(RuntimeEnvironment.getApplication())));
    }
}
