package eu.dalmelia.loginlibrary.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import app.activity.BaseActivity;
import app.adapters.ContactTypes;
import app.api.helper.LoginSession;
import app.api.helper.UserAgentProvider;
import app.core.AppPreferences;

import contacts.ContactsListener;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.loginlibrary.databinding.ActivityContainerChangePasswordBinding;
import eu.dalmelia.loginlibrary.models.SendEmail;

/**
 * The steps after a password reset: the intro, the new password (sent with the reset token as the
 * session's token), then the result. Each step that ends moves the pager on; the last closes the
 * screen, back to the login.
 */
public class ChangePasswordActivity extends BaseActivity implements ContactsListener {

    private ActivityContainerChangePasswordBinding binding;
    private ViewPager2 pager;
    private ContactTypes steps;

    public static Intent createIntent(Context context, String username, String jwt) {
        return new Intent(context, ChangePasswordActivity.class)
                .putExtra("BUNDLE_USERNAME", username)
                .putExtra("BUNDLE_JWT", jwt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_container_change_password);
        pager = binding.getRoot().findViewById(R.id.change_password_pager);
        pager.setUserInputEnabled(false);
        LoginSession session = new LoginSession(AppPreferences.of(this).getBaseUrl(),
                new UserAgentProvider(this).getUserAgent(), getIntent().getStringExtra("BUNDLE_JWT"));
        steps = new ContactTypes(this, getIntent().getStringExtra("BUNDLE_USERNAME"), session, false);
        steps.setPageCount(3);
        pager.setAdapter(steps);
    }

    private void next(int index) {
        if (index + 1 < steps.getItemCount()) {
            pager.setCurrentItem(index + 1);
        } else {
            finish();
        }
    }

    @Override
    public void onContactAction(boolean last, boolean successful, int index, ContactTypes.ContactType contactType, SendEmail sendEmail) {
        if (last) finish();
        else next(index);
    }

    @Override
    public void onContactSelected(int index, ContactTypes.ContactType contactType) {
        next(index);
    }

    @Override
    public void onEmailSent(int index, boolean sent) {
        next(index);
    }

    @Override
    public void onStepSucceeded(int index) {
        steps.setShowDetails(true);
        next(index);
    }

    @Override
    public void onStepFailed(int index, String message) {
        steps.setShowDetails(false);
        pager.setCurrentItem(steps.getItemCount() - 1);
    }

    @Override
    public void onRememberLater() {
        finish();
    }

    @Override
    public void onForgotPassword(int index) {
        startActivity(new Intent(this, ResetPasswordActivity.class));
    }
}
