package app.contacts.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import eu.dalmelia.loginlibrary.databinding.FragmentChangePasswordBinding;
import eu.dalmelia.loginlibrary.models.ChangePassword;

import java.util.Objects;
import java.util.regex.Pattern;

import app.api.helper.LoginSession;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.R;
import callbacks.ContactsListener;
import network.ApiService;
import jd.i0_2;
import xd.b_2;
import xd.d_2;
import xd.t_2;

/**
 * Password-change step; reports outcome to the hosting ContactsListener by currentIndex.
 */
public final class ChangePasswordFragment extends BindingFragment<FragmentChangePasswordBinding> {

    public static final Companion COMPANION = new Companion();
    private static final String KEY_USERNAME = "BUNDLE_USERNAME";
    private static final String KEY_API_HELPER = "BUNDLE_API_HELPER";
    private static final String KEY_CURRENT_INDEX = "BUNDLE_CURRENT_INDEX";
    private String username;
    private LoginSession apiHelper;
    /**
     * Stays -1 until X0 reads the index from the arguments.
     */
    private int currentIndex = -1;
    private ContactsListener listener;

    private final View.OnClickListener changePasswordClickListener = (View v) -> {
        if (binding != null && binding.confirmNewPassword != null)
            binding.confirmNewPassword.setError(null);
        if (binding != null && binding.newPassword != null)
            binding.newPassword.setError(null);

        // String.valueOf turns a missing field into the text "null", so newPass is never null
        // here.
        String newPass = String.valueOf(binding != null && binding.newPassword != null ? binding.newPassword.getText() : null);
        String confPass = binding != null && binding.confirmNewPassword != null && binding.confirmNewPassword.getText() != null
                ? binding.confirmNewPassword.getText().toString() : null;
        String oldPass = binding != null && binding.oldPass != null && binding.oldPass.getText() != null
                ? binding.oldPass.getText().toString() : null;

        // confPass may be null; equals then returns false and the mismatch error is shown.
        if (!newPass.equals(confPass)) {
            if (binding != null && binding.confirmNewPassword != null)
                binding.confirmNewPassword.setError(y0(R.string.error_passwords_not_matching));
        } else if(!Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@$!%*?&])[A-Za-z\\d@$!%*?&^]{10,}$").matcher(confPass).find()) {
            if (binding != null && binding.confirmNewPassword != null)
                binding.confirmNewPassword.setError(y0(R.string.error_password_requirements));
            if (binding != null && binding.newPassword != null)
                binding.newPassword.setError(y0(R.string.error_password_requirements));
        } else if(Objects.equals(oldPass, newPass)){
            if (binding != null && binding.newPassword != null)
                binding.newPassword.setError(y0(R.string.error_password_same_as_old));
        } else {
            ChangePassword passwords = new ChangePassword(newPass, confPass, oldPass);

            ApiService api = apiHelper != null ? apiHelper.getApi() : null;
            // With no session or API the click ends silently, with no callback and no error.
            b_2<i0_2> call = api != null ? api.changePassword(passwords) : null;
            if (call != null) {
                call.w(new d_2<i0_2>() {
                    @Override
                    public void a(b_2<i0_2> call, t_2<i0_2> response) {

                        // Success needs HTTP 200, a non-null body and f() true; anything else
                        // reports a failure.
                        if (response.b() == 200 && response.a() != null) {
                            if(response.f()) {
                                // The listener is read again at callback time because f1 may have
                                // cleared it.
                                ContactsListener listener = getListener();
                                if(listener != null)
                                    listener.onStepSucceeded(getCurrentIndex());
                            } else {
                                ContactsListener listener = getListener();
                                if(listener != null)
                                    listener.onStepFailed(getCurrentIndex(), null);
                            }
                        } else {

                            ContactsListener listener = getListener();
                            if(listener != null)
                                listener.onStepFailed(getCurrentIndex(), null);
                        }
                    }

                    @Override
                    public void b(b_2<i0_2> call, Throwable t) {
                        // Failures are reported with the step index and no detail (null).
                        ContactsListener listener = getListener();
                        if(listener != null)
                            listener.onStepFailed(getCurrentIndex(), null);
                    }
                });
            }
        }
    };
    private final View.OnClickListener forgotPasswordClickListener =
            v -> {
                ContactsListener listener = getListener();
                if(listener != null)
                    listener.onForgotPassword(getCurrentIndex());
            };

    public static final String getKeyApiHelper() {
        return KEY_API_HELPER;
    }

    public static final String getKeyCurrentIndex() {
        return KEY_CURRENT_INDEX;
    }

    public static final String getKeyUsername() {
        return KEY_USERNAME;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
    }

    final int getCurrentIndex() {
        return this.currentIndex;
    }

    final ContactsListener getListener() {
        return this.listener;
    }

    @Override
    public void U0(Context context) {
        super.U0(context);
        // The host context must implement ContactsListener, or this cast throws.
        this.listener = (ContactsListener) context;
    }

    @Override
    public void X0(Bundle savedInstanceState) {
        super.X0(savedInstanceState);
        Bundle arguments = U();
        this.username = arguments == null ? null : arguments.getString(KEY_USERNAME);
        arguments = U();
        this.apiHelper = arguments == null ? null : (LoginSession) arguments.getParcelable(KEY_API_HELPER);
        arguments = U();
        // getInt returns 0 for a missing key, so only a missing arguments bundle yields null here
        // and fails.
        Integer currentIndex = arguments == null ? null : arguments.getInt(KEY_CURRENT_INDEX);
        Objects.requireNonNull(currentIndex);
        this.currentIndex = currentIndex;
    }

    @Override
    public void f1() {
        // Cleared so callbacks arriving after detach do not reach the old host.
        this.listener = null;
        super.f1();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_password;
    }

    @Override
    public void n1() {
        // Listeners are removed on pause and set again in s1, so clicks only act while resumed.
        if(this.binding != null) {
            Button button = this.binding.changePassword;
            if(button != null)
                button.setOnClickListener(null);
        }
        if(this.binding != null) {
            Button button = this.binding.forgotPassword;
            if(button != null)
                button.setOnClickListener(null);
        }
        super.n1();
    }

    @Override
    public void s1() {
        super.s1();
        if(this.binding != null) {
            Button button = this.binding.changePassword;
            if(button != null)
                button.setOnClickListener(changePasswordClickListener);
        }
        if(this.binding != null) {
            Button button = this.binding.forgotPassword;
            if(button != null)
                button.setOnClickListener(forgotPasswordClickListener);
        }
    }

    @Override
    public void t1(Bundle outState) {
        super.t1(outState);
        outState.putString(KEY_USERNAME, this.username);
        // State saved here uses the same keys as the arguments, but X0 reads only from the
        // arguments.
        outState.putParcelable(KEY_API_HELPER, this.apiHelper);
        outState.putInt(KEY_CURRENT_INDEX, this.currentIndex);
    }

    public static final ChangePasswordFragment newInstance(String username, LoginSession apiHelper, int currentIndex) {
        return COMPANION.newInstance(username, apiHelper, currentIndex);
    }

    public static final class Companion {
        private Companion() {
        }

        protected final String getKeyApiHelper() {
            return ChangePasswordFragment.getKeyApiHelper();
        }

        protected final String getKeyCurrentIndex() {
            return ChangePasswordFragment.getKeyCurrentIndex();
        }

        protected final String getKeyUsername() {
            return ChangePasswordFragment.getKeyUsername();
        }

        public final ChangePasswordFragment createInstance() {
            return new ChangePasswordFragment();
        }

        public final ChangePasswordFragment newInstance(String username, LoginSession apiHelper, int currentIndex) {
            Bundle bundle = new Bundle();
            bundle.putString(getKeyUsername(), username);
            bundle.putParcelable(getKeyApiHelper(), apiHelper);
            bundle.putInt(getKeyCurrentIndex(), currentIndex);
            ChangePasswordFragment fragment = createInstance();
            // The arguments bundle is attached before the fragment is returned, so X0 can read it.
            fragment.h2(bundle);
            return fragment;
        }
    }
}
