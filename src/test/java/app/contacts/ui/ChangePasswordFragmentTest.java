/*
 * Drives the password-change fragment inside a bare host activity that records the step callbacks
 * as strings. Four submissions check, in turn, a mismatched confirmation, a weak new password, a
 * new password equal to the old one and a valid change, each read from the field errors. The
 * forgot-password link is then clicked once while resumed and once after a pause, and only the
 * first click reaches the host.
 */
package app.contacts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapters.ContactTypes;
import contacts.ContactsListener;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.loginlibrary.databinding.FragmentChangePasswordBinding;
import eu.dalmelia.loginlibrary.models.SendEmail;

/** The password-change step, hosted in an activity, through its AndroidX lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {

    /**
     * The host implements the listener the fragment reports to; it records only the forgot,
     * succeeded and failed callbacks and ignores the rest.
     */
    public static class Host extends FragmentActivity implements ContactsListener {
        final List<String> calls = new ArrayList<>();

        @Override public void onForgotPassword(int index) { calls.add("forgot " + index); }
        @Override public void onStepSucceeded(int index) { calls.add("succeeded " + index); }
        @Override public void onStepFailed(int index, String message) { calls.add("failed " + index); }
        @Override public void onContactAction(boolean last, boolean successful, int index, ContactTypes.ContactType type, SendEmail sendEmail) { }
        @Override public void onContactSelected(int index, ContactTypes.ContactType type) { }
        @Override public void onEmailSent(int index, boolean sent) { }
        @Override public void onRememberLater() { }
    }

    /**
     * Fills all three fields before clicking, since the rules are checked when the button is
     * pressed.
     */
    private static void submit(FragmentChangePasswordBinding b, String old, String newPass, String confirm) {
        b.oldPass.setText(old);
        b.newPassword.setText(newPass);
        b.confirmNewPassword.setText(confirm);
        b.changePassword.performClick();
    }

    @Test
    public void passwordRulesHoldBeforeAnyRequestAndClicksCountOnlyWhileResumed() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        // The last argument is the step index echoed back in callbacks, as "forgot 4" below shows.
        ChangePasswordFragment fragment = ChangePasswordFragment.newInstance("mario", null, 4);
        // commitNow attaches the fragment synchronously, so its binding exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Reads the fragment's binding field directly, which ties this test to that field staying
        // visible to the package.
        FragmentChangePasswordBinding b = fragment.binding;

        // New and confirmation differ only in their last character.
        submit(b, "Vecchia@2023x", "Nuova@2024xy", "Nuova@2024xz");
        assertEquals(host.getString(R.string.error_passwords_not_matching), b.confirmNewPassword.getError().toString());
        // Lower-case letters and digits only, which the requirements check rejects.
        submit(b, "Vecchia@2023x", "nuovapassword1", "nuovapassword1");
        assertEquals(host.getString(R.string.error_password_requirements), b.newPassword.getError().toString());
        // Old and new are the same and otherwise valid, so only the same-as-old rule can fire.
        submit(b, "Nuova@2024xy", "Nuova@2024xy", "Nuova@2024xy");
        assertEquals(host.getString(R.string.error_password_same_as_old), b.newPassword.getError().toString());
        // A valid change clears the errors; without a login session no request is made.
        submit(b, "Vecchia@2023x", "Nuova@2024xy", "Nuova@2024xy");
        assertNull(b.newPassword.getError());
        assertNull(b.confirmNewPassword.getError());

        b.forgotPassword.performClick();
        assertEquals(Collections.singletonList("forgot 4"), host.calls);
        // Once paused, the fragment ignores clicks, so the list stays at one entry.
        controller.pause();
        b.forgotPassword.performClick();
        assertEquals(1, host.calls.size());
    }
}
