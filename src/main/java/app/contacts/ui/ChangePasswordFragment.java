/*
 * Change-password step screen: on a click it checks the three password fields, then sends a change
 * request through the session's API and reports the outcome to the hosting ContactsListener with
 * this step's index. The username, session and step index arrive in the arguments bundle built by
 * newInstance and are read in onCreate. The listener is set in onAttach and cleared in onDetach,
 * and the network callbacks read it again when they run.
 */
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
import contacts.ContactsListener;
import app.api.service.ApiService;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChangePasswordFragment extends BindingFragment<FragmentChangePasswordBinding> {

    /**
     * Shared factory instance; the static newInstance delegates to it.
     */
    public static final Companion COMPANION = new Companion();
    /**
     * These key strings match those in ChangePasswordUserFragment; both classes use them for the
     * arguments and the saved state.
     */
    private static final String KEY_USERNAME = "BUNDLE_USERNAME";
    private static final String KEY_API_HELPER = "BUNDLE_API_HELPER";
    private static final String KEY_CURRENT_INDEX = "BUNDLE_CURRENT_INDEX";
    private String username;
    private LoginSession apiHelper;
    /**
     * Stays -1 until onCreate reads the index from the arguments.
     */
    private int currentIndex = -1;
    /**
     * Host context cast in onAttach and set to null in onDetach, so each use checks for null
     * first.
     */
    private ContactsListener listener;

    /**
     * Runs the checks in a fixed order and stops at the first that fails: confirmation mismatch,
     * then the complexity rule, then reuse of the old password. The request is sent only when all
     * three pass.
     */
    private final View.OnClickListener changePasswordClickListener = (View v) -> {
        // Earlier errors are cleared first, so after this click a field shows an error only for
        // the check that failed now.
        if (binding != null && binding.confirmNewPassword != null)
            binding.confirmNewPassword.setError(null);
        if (binding != null && binding.newPassword != null)
            binding.newPassword.setError(null);

        String newPass = String.valueOf(binding != null && binding.newPassword != null ? binding.newPassword.getText() : null);
        String confPass = binding != null && binding.confirmNewPassword != null && binding.confirmNewPassword.getText() != null
                ? binding.confirmNewPassword.getText().toString() : null;
        String oldPass = binding != null && binding.oldPass != null && binding.oldPass.getText() != null
                ? binding.oldPass.getText().toString() : null;

        // Mismatch is checked first, so the complexity rule below is only applied when the
        // confirmation equals the new password.
        if (!newPass.equals(confPass)) {
            if (binding != null && binding.confirmNewPassword != null)
                binding.confirmNewPassword.setError(getString(R.string.error_passwords_not_matching));
        } else if(!Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@$!%*?&])[A-Za-z\\d@$!%*?&^]{10,}$").matcher(confPass).find()) {
            // Reached when the password fails the pattern: it needs a lowercase letter, an
            // uppercase letter, a digit and one of @$!%*?&, may contain only letters, digits and
            // @$!%*?&^, and must be at least 10 characters. For example Abcdefgh1! passes;
            // abcdefgh1! fails for lack of an uppercase letter, and Abcdefgh1^ fails because ^ is
            // allowed but does not count as the special character.
            if (binding != null && binding.confirmNewPassword != null)
                binding.confirmNewPassword.setError(getString(R.string.error_password_requirements));
            if (binding != null && binding.newPassword != null)
                binding.newPassword.setError(getString(R.string.error_password_requirements));
        } else if(Objects.equals(oldPass, newPass)){
            if (binding != null && binding.newPassword != null)
                binding.newPassword.setError(getString(R.string.error_password_same_as_old));
        } else {
            // The request carries the new password, its confirmation and the old password, in that
            // order.
            ChangePassword passwords = new ChangePassword(newPass, confPass, oldPass);

            // With no session, no API or no call, nothing is sent and the listener is not told.
            ApiService api = apiHelper != null ? apiHelper.getApi() : null;
            Call<ResponseBody> call = api != null ? api.changePassword(passwords) : null;
            if (call != null) {
                // enqueue runs the request asynchronously; Retrofit then calls onResponse or
                // onFailure on its callback executor, the main thread on Android.
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        // Success needs HTTP 200, a non-null body and isSuccessful() true; anything else
                        // reports a failure.
                        if (response.code() == 200 && response.body() != null) {
                            if(response.isSuccessful()) {
                                // The listener is read again at callback time because onDetach may have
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
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A transport failure, such as no network, is reported in the same way as
                        // an HTTP error, with a null second argument.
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
                // Only notifies the host with this step's index; no request is made here.
                ContactsListener listener = getListener();
                if(listener != null)
                    listener.onForgotPassword(getCurrentIndex());
            };

    /**
     * These getters let the Companion write the same keys that onCreate reads.
     */
    public static final String getKeyApiHelper() {
        return KEY_API_HELPER;
    }

    public static final String getKeyCurrentIndex() {
        return KEY_CURRENT_INDEX;
    }

    public static final String getKeyUsername() {
        return KEY_USERNAME;
    }

    /**
     * Nothing to set up here; the click handlers are attached in onResume instead.
     */
    @Override
    protected void bindViews(Bundle savedInstanceState) {
    }

    /**
     * Package-private accessors that the anonymous callbacks and click lambdas use.
     */
    final int getCurrentIndex() {
        return this.currentIndex;
    }

    final ContactsListener getListener() {
        return this.listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement ContactsListener.
        this.listener = (ContactsListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        this.username = arguments == null ? null : arguments.getString(KEY_USERNAME);
        arguments = getArguments();
        // A missing session leaves apiHelper null, and the click handler then sends nothing.
        this.apiHelper = arguments == null ? null : (LoginSession) arguments.getParcelable(KEY_API_HELPER);
        arguments = getArguments();
        // The ternary boxes the int, so a missing arguments bundle gives null and requireNonNull
        // throws; a bundle without the index key gives 0 from getInt.
        Integer currentIndex = arguments == null ? null : arguments.getInt(KEY_CURRENT_INDEX);
        Objects.requireNonNull(currentIndex);
        this.currentIndex = currentIndex;
    }

    @Override
    public void onDetach() {
        // Cleared so network callbacks that finish after detach find null and skip the host.
        this.listener = null;
        super.onDetach();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_password;
    }

    @Override
    public void onPause() {
        // Listeners are removed on pause and set again in onResume, so clicks only act while resumed.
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
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_USERNAME, this.username);
        // State saved here uses the same keys as the arguments, but onCreate reads only from the
        // arguments.
        outState.putParcelable(KEY_API_HELPER, this.apiHelper);
        outState.putInt(KEY_CURRENT_INDEX, this.currentIndex);
    }

    /**
     * Creates the fragment with its arguments bundle already set, before it is added anywhere.
     */
    public static final ChangePasswordFragment newInstance(String username, LoginSession apiHelper, int currentIndex) {
        return COMPANION.newInstance(username, apiHelper, currentIndex);
    }

    /**
     * Holds the factory and key lookups; with a private constructor, COMPANION is its only
     * instance.
     */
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

        /**
         * Plain constructor call; newInstance sets the arguments afterwards.
         */
        public final ChangePasswordFragment createInstance() {
            return new ChangePasswordFragment();
        }

        /**
         * For example newInstance(name, session, 2) stores the three values, so onCreate later
         * sets currentIndex to 2 and every result is reported under index 2.
         */
        public final ChangePasswordFragment newInstance(String username, LoginSession apiHelper, int currentIndex) {
            Bundle bundle = new Bundle();
            bundle.putString(getKeyUsername(), username);
            bundle.putParcelable(getKeyApiHelper(), apiHelper);
            bundle.putInt(getKeyCurrentIndex(), currentIndex);
            ChangePasswordFragment fragment = createInstance();
            // The arguments bundle is attached before the fragment is returned, so onCreate can read it.
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
