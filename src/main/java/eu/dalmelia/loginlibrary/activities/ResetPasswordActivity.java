/*
 * Sends a forgotten-password request built from the typed user name and e-mail address, then shows
 * the server's answer in the screen's message view.
 */
package eu.dalmelia.loginlibrary.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.activity.BaseActivity;
import app.api.helper.LoginSession;
import app.api.helper.UserAgentProvider;
import app.core.AppPreferences;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.loginlibrary.databinding.ActivityResetPasswordBinding;
import eu.dalmelia.loginlibrary.models.SendEmail;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forgotten password: the user's e-mail address is sent with the user name, and the server mails
 * the instructions when the address is the user's own.
 */
public class ResetPasswordActivity extends BaseActivity {

    private ActivityResetPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password);
        // Each tap builds and sends a new request.
        binding.getRoot().findViewById(R.id.reset_button).setOnClickListener(v -> send());
    }

    private void send() {
        TextView message = binding.getRoot().findViewById(R.id.reset_message);
        SendEmail request = new SendEmail();
        // Both fields are trimmed, so surrounding spaces never reach the server; an empty field
        // goes out as an empty string.
        request.setUserId(((EditText) binding.getRoot().findViewById(R.id.reset_username)).getText().toString().trim());
        request.setEmail(((EditText) binding.getRoot().findViewById(R.id.reset_email)).getText().toString().trim());
        // The session has no token, because the user is not signed in here.
        new LoginSession(AppPreferences.of(this).getBaseUrl(), new UserAgentProvider(this).getUserAgent(), null)
                .getApi().sendEmail(request).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Any successful HTTP status shows the success text; any error status,
                        // whatever its code, shows the not-recognised text.
                        message.setText(response.isSuccessful() ? R.string.EMAIL_SUCCESS_TEXT : R.string.NOT_RECOGNIZED_EMAIL_TEXT);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Reached when the call gets no HTTP answer, such as on a network failure.
                        message.setText(R.string.error_network);
                    }
                });
    }
}
