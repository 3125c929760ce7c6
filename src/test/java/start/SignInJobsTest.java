package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.db.DataRepository;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.MainActivity;
import eu.dalmelia.classevivadocente.models.Options;
import eu.dalmelia.loginlibrary.activities.ChangePasswordActivity;
import server.RegisterServer;

/**
 * Sign-in jobs from the launcher against the server stand-in: the one-time code, the reset
 * password with its change and the recovery through the contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    @After
    public void stopServer() {
        RegisterServer.stop();
    }

    private static void typeOtp(String code) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.otp)).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void oneTimeCodeIsAskedAndAWrongOneSaysSo() throws Exception {
        Activity login = StartApp.launch();
        assertNull(StartApp.signIn(login, "giulia.ferri", "Ferri-2026!"));
        TextView message = login.findViewById(R.id.login_message);
        assertEquals("", message.getText().toString());
        typeOtp("111111");
        assertNull(StartApp.next(login));
        assertEquals(login.getString(R.string.login_wrong_otp), message.getText().toString());
        typeOtp("246810");
        assertTrue(StartApp.next(login) instanceof MainActivity);
        assertEquals("A4210005Q", new DataRepository().getUser().getIdentity());
        assertTrue(Options.isOtpRequired());
    }

    /** The fragment on the change-password pager's current page (FragmentStateAdapter tags "f" + id). */
    private static ViewGroup page(Activity steps) throws Exception {
        StartApp.settle(300);
        ViewPager2 pager = steps.findViewById(R.id.change_password_pager);
        long item = pager.getAdapter().getItemId(pager.getCurrentItem());
        return (ViewGroup) ((FragmentActivity) steps).getSupportFragmentManager().findFragmentByTag("f" + item).getView();
    }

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
        Activity steps = StartApp.signIn(login, "anna.verdi", "Verdi-2026!");
        assertTrue(steps instanceof ChangePasswordActivity);
        page(steps).getChildAt(2).performClick();
        ViewGroup form = page(steps);
        changePassword(form, "Verdi-2026!", "nuova-password", "nuova-password");
        assertEquals(steps.getString(R.string.error_password_requirements), ((EditText) form.getChildAt(1)).getError().toString());
        changePassword(form, "Sbagliata-1!", "Verdi@2027x", "Verdi@2027x");
        assertTrue(StartApp.texts(page(steps)).contains(steps.getString(R.string.DEFAULT_TITLE)));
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
        page(steps).getChildAt(2).performClick();
        page(steps).getChildAt(4).performClick();
        ViewGroup emails = page(steps);
        assertTrue(StartApp.texts(emails).contains("an****@school.example"));
        RecyclerView list = (RecyclerView) emails.getChildAt(2);
        list.getChildAt(0).findViewById(R.id.text).performClick();
        emails.getChildAt(3).performClick();
        ViewGroup phones = page(steps);
        assertTrue(StartApp.texts(phones).contains("*******003"));
        ((RecyclerView) phones.getChildAt(2)).getChildAt(0).findViewById(R.id.text).performClick();
        phones.getChildAt(3).performClick();
        StartApp.settle(500);
        assertTrue(StartApp.texts(page(steps)).contains(steps.getString(R.string.PHONE_SUCCESS_TITLE)));
        JsonObject sent = RegisterServer.getState().data().getAsJsonArray("outbox").get(0).getAsJsonObject();
        assertEquals("anna.verdi@school.example", sent.get("to").getAsString());
    }
}
