package eu.dalmelia.loginlibrary.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppPreferences;
import app.spidlogin.AbstractSpidLoginActivity;

import eu.dalmelia.loginlibrary.models.LoginChoiceResponse;
import eu.dalmelia.loginlibrary.models.LoginPlainResponse;

import java.util.Collections;

/**
 * SPID sign-in: the page's token is exchanged at the base URL of the settings, and a teacher's
 * sign-in is completed as on the login screen.
 */
public class SpidLoginActivity extends AbstractSpidLoginActivity {

    @Override
    protected String getClientId() {
        // The client id sent is the base URL from the settings, not a fixed value.
        return AppPreferences.of(this).getBaseUrl();
    }

    @Override
    public boolean accepts(String identity, LoginChoiceResponse choice) {
        // Only teacher identities are accepted, as on the login screen.
        return LoginActivity.isTeacher(identity);
    }

    @Override
    public void onSuccess(String username, String password, LoginPlainResponse response) {
        // Posted to the UI thread, with an empty identity list, unlike the profile card's switch,
        // which passes all of them.
        runOnUiThread(() -> LoginActivity.completeSignIn(this, username, password, response, Collections.emptyList()));
    }

    /**
     * The error dialogs' button closes the screen, back to the login screen.
     */
    @Override
    public boolean onMessage(@NonNull String tag, int action, @Nullable Bundle payload) {
        // Other tags return false and are left to other handlers.
        if (getErrorDialogTag().equals(tag)) {
            finish();
            return true;
        }
        return false;
    }
}
