/*
 * Step screen that either asks the server to send an email for the given user or, when built
 * without a session, calls onContactAction on the hosting ContactsListener directly. Its flags,
 * index, username and session arrive in the arguments bundle from one of two newInstance overloads
 * and are read in onCreate, after which bindViews picks the first-step or next-step texts. Results
 * go to the host listener, which is held from onAttach to onDetach, together with this step's
 * index. A second button forwards to the host's onRememberLater.
 */
package app.contacts.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import eu.dalmelia.loginlibrary.databinding.FragmentContainerChangePasswordUserBinding;
import eu.dalmelia.loginlibrary.models.SendEmail;

import java.util.Objects;

import app.api.helper.LoginSession;
import eu.dalmelia.classevivadocente.R;
import contacts.ContactsListener;
import app.api.service.ApiService;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChangePasswordUserFragment extends BindingFragment<FragmentContainerChangePasswordUserBinding> {
    public static final Companion COMPANION = new Companion();

    /**
     * The index, username and session keys use the same strings as ChangePasswordFragment.
     */
    private static final String KEY_IS_LAST = "BUNDLE_IS_LAST";
    private static final String KEY_CURRENT_INDEX = "BUNDLE_CURRENT_INDEX";
    private static final String KEY_USERNAME = "BUNDLE_USERNAME";
    private static final String KEY_API_HELPER = "BUNDLE_API_HELPER";
    private static final String KEY_REMEMBER_LATER_VISIBLE = "BUNDLE_IS_BUTTON_REMEMBER_LATER_VISIBLE";
    /**
     * Whether this is the final step; it is only passed on to onContactAction.
     */
    private boolean isLast;
    /**
     * Stays -1 until onCreate reads the index from the arguments.
     */
    private int currentIndex = -1;
    private String username;
    private LoginSession apiHelper;
    /**
     * Drives the remember-later button through the layout binding variable set in bindViews.
     */
    private boolean isRememberLaterVisible;
    private ContactsListener listener;

    /**
     * With a session, sends the email request and reports the result in the same way as
     * ChangePasswordFragment; without one, it skips the network and calls onContactAction
     * directly.
     */
    private final View.OnClickListener onButtonClickListener = (View view) -> {
        if (apiHelper != null) {
            // The username argument becomes the request's user id.
            SendEmail sendEmail = new SendEmail();
            sendEmail.setUserId(username);

            // A null API or call means nothing is sent and the host is not told.
            ApiService api = apiHelper != null ? apiHelper.getApi() : null;
            Call<ResponseBody> call = api != null ? api.sendEmail(sendEmail) : null;
            if (call != null) {
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Success needs HTTP 200, a non-null body and isSuccessful() true; anything else
                        // reports a failure.
                        if (response.code() == 200 && response.body() != null) {
                            if(response.isSuccessful()) {
                                ContactsListener listener = getListener();
                                if(listener != null)
                                    listener.onStepSucceeded(ChangePasswordUserFragment.this.getCurrentIndex());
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

                    // Transport errors report failure with the same arguments as HTTP errors.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ContactsListener listener = getListener();
                        if(listener != null)
                            listener.onStepFailed(getCurrentIndex(), null);
                    }
                });
            }
        } else {
            // Reached when the fragment was built by the overload without username and session,
            // since apiHelper is then null; the host gets isLast, false, the index and two nulls.
            if(listener != null) {
                Objects.requireNonNull(listener);
                listener.onContactAction(isLast, false, currentIndex, null, null);
            }
        }
    };
    /**
     * Only forwards to the host; whether the button is shown depends on the layout flag.
     */
    private final View.OnClickListener onRememberLaterClickListener = (View v) -> {
        ContactsListener listener = ChangePasswordUserFragment.this.getListener();
        if(listener != null)
            listener.onRememberLater();
    };

    public static final String getKeyApiHelper() {
        return KEY_API_HELPER;
    }

    public static final String getKeyCurrentIndex() {
        return KEY_CURRENT_INDEX;
    }

    public static final String getKeyRememberLaterVisible() {
        return KEY_REMEMBER_LATER_VISIBLE;
    }

    public static final String getKeyIsLast() {
        return KEY_IS_LAST;
    }

    public static final String getKeyUsername() {
        return KEY_USERNAME;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Sets the layout variable, so the layout decides whether the remember-later button is
        // shown.
        if(binding != null)
            binding.setIsButtonRememberLaterVisible(isRememberLaterVisible);
        // bindViews runs from onCreateView, after onCreate, so currentIndex already holds the
        // argument value. Index 0 shows the first-step texts; any other index, for example 1 or 3,
        // shows the next-step texts.
        if(currentIndex == 0) {
            if(binding != null && binding.button != null)
                binding.button.setText(getString(R.string.first_step_button));

            if(binding != null && binding.title != null)
                binding.title.setText(getString(R.string.first_step_title));
        } else {
            if(binding != null && binding.button != null)
                binding.button.setText(getString(R.string.next_step_button));

            if(binding != null && binding.title != null)
                binding.title.setText(getString(R.string.next_step_title));
            // Only the next-step case replaces the body text; for index 0 the layout's own text
            // stays.
            if(binding != null && binding.text != null)
            binding.text.setText(getString(R.string.next_step_text));
        }
    }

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
        Integer currentIndex;
        Boolean isLast;
        Bundle arguments;

        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // getBoolean defaults to false, so a missing key means not last; a missing bundle gives
        // null and requireNonNull throws.
        isLast = arguments == null ? null : arguments.getBoolean(KEY_IS_LAST, false);
        Objects.requireNonNull(isLast);
        this.isLast = isLast;
        arguments = getArguments();
        // A missing index key gives 0 from getInt, which bindViews then treats as the first step.
        currentIndex = arguments == null ? null : arguments.getInt(KEY_CURRENT_INDEX);
        Objects.requireNonNull(currentIndex);
        this.currentIndex = currentIndex;
        arguments = getArguments();
        // The short newInstance overload leaves these keys out, so username and apiHelper stay
        // null here.
        this.username = arguments == null ? null : arguments.getString(KEY_USERNAME);
        arguments = getArguments();
        this.apiHelper = arguments == null ? null : (LoginSession) arguments.getParcelable(KEY_API_HELPER);
        arguments = getArguments();
        // A missing key reads as false, so the remember-later flag is off unless it is set.
        Boolean isRememberLaterVisible = arguments == null ? null : arguments.getBoolean(KEY_REMEMBER_LATER_VISIBLE);
        Objects.requireNonNull(isRememberLaterVisible);
        this.isRememberLaterVisible = isRememberLaterVisible;
    }

    @Override
    public void onDetach() {
        // Cleared so late callbacks and the no-session branch find null and skip the host.
        this.listener = null;
        super.onDetach();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_container_change_password_user;
    }

    @Override
    public void onPause() {
        // Listeners are removed on pause and set again in onResume, so clicks only act while resumed.
        if(this.binding != null) {
            Button button = this.binding.button;
            if(button != null)
                button.setOnClickListener(null);
        }
        if(this.binding != null) {
            Button button = this.binding.rememberLater;
            if(button != null)
                button.setOnClickListener(null);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(this.binding != null) {
            Button button = this.binding.button;
            if(button != null)
                button.setOnClickListener(onButtonClickListener);
        }
        if(this.binding != null) {
            Button button = this.binding.rememberLater;
            if(button != null)
                button.setOnClickListener(onRememberLaterClickListener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // As in ChangePasswordFragment, onCreate reads only the arguments, not this bundle.
        outState.putString(KEY_USERNAME, this.username);
        outState.putParcelable(KEY_API_HELPER, this.apiHelper);
        outState.putInt(KEY_CURRENT_INDEX, this.currentIndex);
        outState.putBoolean(KEY_IS_LAST, this.isLast);
        outState.putBoolean(KEY_REMEMBER_LATER_VISIBLE, this.isRememberLaterVisible);
    }

    /**
     * Full overload: with a session present, the main button sends the email request.
     */
    public static final ChangePasswordUserFragment newInstance(String username, LoginSession apiHelper, int currentIndex, boolean isLast, boolean isRememberLaterVisible) {
        return COMPANION.newInstance(username, apiHelper, currentIndex, isLast, isRememberLaterVisible);
    }

    /**
     * Short overload without username and session: the main button then only calls
     * onContactAction.
     */
    public static final ChangePasswordUserFragment newInstance(boolean isLast, int currentIndex, boolean isRememberLaterVisible) {
        return COMPANION.newInstance(isLast, currentIndex, isRememberLaterVisible);
    }

    /**
     * Holds the factory and key lookups; with a private constructor, COMPANION is its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }

        protected final String getKeyApiHelper() {
            return ChangePasswordUserFragment.getKeyApiHelper();
        }

        protected final String getKeyCurrentIndex() {
            return ChangePasswordUserFragment.getKeyCurrentIndex();
        }

        protected final String getKeyRememberLaterVisible() {
            return ChangePasswordUserFragment.getKeyRememberLaterVisible();
        }

        protected final String getKeyIsLast() {
            return ChangePasswordUserFragment.getKeyIsLast();
        }

        protected final String getKeyUsername() {
            return ChangePasswordUserFragment.getKeyUsername();
        }

        public final ChangePasswordUserFragment createInstance() {
            return new ChangePasswordUserFragment();
        }

        public final ChangePasswordUserFragment newInstance(String username, LoginSession apiHelper, int currentIndex, boolean isLast, boolean isRememberLaterVisible) {
            Bundle bundle = new Bundle();
            bundle.putString(getKeyUsername(), username);
            bundle.putParcelable(getKeyApiHelper(), apiHelper);
            bundle.putInt(getKeyCurrentIndex(), currentIndex);
            bundle.putBoolean(getKeyIsLast(), isLast);
            bundle.putBoolean(getKeyRememberLaterVisible(), isRememberLaterVisible);
            ChangePasswordUserFragment fragment = createInstance();
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Writes only the flags and the index. For example newInstance(true, 0, false) gives a
         * first-step screen whose button calls onContactAction(true, false, 0, null, null) and
         * whose remember-later flag is false.
         */
        public final ChangePasswordUserFragment newInstance(boolean isLast, int currentIndex, boolean isRememberLaterVisible) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(getKeyIsLast(), isLast);
            bundle.putInt(getKeyCurrentIndex(), currentIndex);
            bundle.putBoolean(getKeyRememberLaterVisible(), isRememberLaterVisible);
            ChangePasswordUserFragment fragment = createInstance();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
