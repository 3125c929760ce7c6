package eu.dalmelia.loginlibrary.activities;

import android.app.Activity;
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
import app.db.DataRepository;

import contacts.ContactsListener;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.NetworkRequestsInterval;
import eu.dalmelia.loginlibrary.databinding.ActivityContainerChangePasswordBinding;
import eu.dalmelia.loginlibrary.models.SendEmail;
import eu.dalmelia.loginlibrary.models.UserContacts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The steps after a password reset: the intro, the new password (sent with the reset token as the
 * session's token), then the result. Each step that ends moves the pager on; the last closes the
 * screen, back to the login. A forgotten password leads instead to the user's contacts: the
 * e-mail page, the phone page, then the result.
 */
public class ChangePasswordActivity extends BaseActivity implements ContactsListener {

    private ActivityContainerChangePasswordBinding binding;
    private ViewPager2 pager;
    private ContactTypes steps;
    private LoginSession session;
    /** Raised whenever what the steps show changes, so the pages made before are made anew. */
    private int version;

    public static Intent createIntent(Context context, String username, String jwt) {
        return new Intent(context, ChangePasswordActivity.class)
                .putExtra("BUNDLE_USERNAME", username)
                .putExtra("BUNDLE_JWT", jwt);
    }

    /**
     * The reminder that the password has expired, shown again a day after "remember later": the
     * same steps, with the session's token.
     */
    static void remind(Activity activity, String username, String token, String identity) {
        NetworkRequestsInterval interval = new DataRepository().getNetworkRequestsInterval(NetworkRequestsInterval.Type.PASSWORD_EXPIRED_INTERVAL.name(), identity);
        // Shown when no interval is stored for this identity, or when the stored interval's time
        // is finished.
        if (interval == null || interval.timeIsFinish(new Date())) {
            // The identity in BUNDLE_REMINDER is what lets onRememberLater store the pause;
            // without it, "remember later" just closes the screen.
            activity.startActivity(createIntent(activity, username, token).putExtra("BUNDLE_REMINDER", identity));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_container_change_password);
        pager = binding.getRoot().findViewById(R.id.change_password_pager);
        // Pages change only through show, never by swiping.
        pager.setUserInputEnabled(false);
        session = new LoginSession(AppPreferences.of(this).getBaseUrl(),
                new UserAgentProvider(this).getUserAgent(), getIntent().getStringExtra("BUNDLE_JWT"));
        steps = new ContactTypes(this, getIntent().getStringExtra("BUNDLE_USERNAME"), session, false) {
            @Override
            public long getItemId(int position) {
                // Ids join the version and the page: version 3, page 2 gives 32. Fewer than ten
                // pages (five at most here) keep the ids of different versions apart.
                return version * 10L + position;
            }

            @Override
            public boolean containsItem(long itemId) {
                // 32 belongs to version 3, page 2. An id from an earlier version is reported gone,
                // so its page is made anew.
                return itemId / 10 == version && itemId % 10 < getItemCount();
            }
        };
        // Intro, new password, result.
        steps.setPageCount(3);
        pager.setAdapter(steps);
    }

    private void next(int index) {
        // The last page is getItemCount() - 1; a step ending there closes the screen.
        if (index + 1 < steps.getItemCount()) {
            show(index + 1);
        } else {
            runOnUiThread(this::finish);
        }
    }

    /**
     * The steps report from the http client's threads too, so the pager moves on the main thread.
     */
    private void show(int position) {
        runOnUiThread(() -> {
            // Raising the version before notifying changes every page's id, so all pages, not only
            // the current one, show the new state.
            version++;
            steps.notifyDataSetChanged();
            // Jumps without the scroll animation.
            pager.setCurrentItem(position, false);
        });
    }

    @Override
    public void onContactAction(boolean last, boolean successful, int index, ContactTypes.ContactType contactType, SendEmail sendEmail) {
        // the e-mail chosen goes on to the phone page, which sends both
        if (sendEmail != null) steps.setEmail(sendEmail);
        if (last) finish();
        else next(index);
    }

    @Override
    public void onContactSelected(int index, ContactTypes.ContactType contactType) {
        // "not recognised": after the e-mail the phone page, after the phone (or when sending
        // failed, without a type) the result
        steps.setPreferredContact(contactType);
        steps.setShowDetails(false);
        show(contactType == ContactTypes.ContactType.EMAIL ? index + 1 : steps.getItemCount() - 1);
    }

    @Override
    public void onEmailSent(int index, boolean sent) {
        steps.setShowDetails(sent);
        show(steps.getItemCount() - 1);
    }

    @Override
    public void onStepSucceeded(int index) {
        steps.setShowDetails(true);
        next(index);
    }

    @Override
    public void onStepFailed(int index, String message) {
        steps.setShowDetails(false);
        show(steps.getItemCount() - 1);
    }

    @Override
    public void onRememberLater() {
        String identity = getIntent().getStringExtra("BUNDLE_REMINDER");
        if (identity != null) {
            NetworkRequestsInterval interval = new NetworkRequestsInterval();
            interval.setUserId(identity);
            interval.setType(NetworkRequestsInterval.Type.PASSWORD_EXPIRED_INTERVAL.name());
            // One day from now: 86,400,000 ms.
            interval.setDate(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)));
            interval.save();
        }
        finish();
    }

    @Override
    public void onForgotPassword(int index) {
        session.getApi().getContacts(getIntent().getStringExtra("BUNDLE_USERNAME")).enqueue(new Callback<UserContacts>() {
            @Override
            public void onResponse(Call<UserContacts> call, Response<UserContacts> response) {
                // Any other answer, or an empty body, opens the reset screen on top of this one.
                if (response.isSuccessful() && response.body() != null) {
                    runOnUiThread(() -> showContacts(response.body()));
                } else {
                    runOnUiThread(() -> startActivity(new Intent(ChangePasswordActivity.this, ResetPasswordActivity.class)));
                }
            }

            @Override
            public void onFailure(Call<UserContacts> call, Throwable t) {
                // A network failure goes to the result page with no message.
                runOnUiThread(() -> onStepFailed(index, null));
            }
        });
    }

    /**
     * Pages 2 and 3 become the e-mail and phone lists, page 4 the result.
     */
    private void showContacts(UserContacts contacts) {
        steps.setContacts(contacts);
        steps.setContactsEnabled(true);
        // A null or empty phone list leaves the phone page disabled.
        steps.setPhoneEnabled(contacts.getTelephones() != null && !contacts.getTelephones().isEmpty());
        // Contacts are set before the page count, so the pages made anew by show(2) see them.
        steps.setPageCount(5);
        show(2);
    }
}
