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
import eu.dalmelia.classevivadocente.R;
import callbacks.ContactsListener;
import network.ApiService;
import jd.i0_2;
import xd.b_2;
import xd.d_2;
import xd.t_2;

/**
 * Step that either sends an email for username or, without a session, moves straight to the next
 * step.
 */
public final class ChangePasswordUserFragment extends BindingFragment<FragmentContainerChangePasswordUserBinding> {
    public static final Companion COMPANION = new Companion();

    private static final String KEY_IS_LAST = "BUNDLE_IS_LAST";
    private static final String KEY_CURRENT_INDEX = "BUNDLE_CURRENT_INDEX";
    private static final String KEY_USERNAME = "BUNDLE_USERNAME";
    private static final String KEY_API_HELPER = "BUNDLE_API_HELPER";
    private static final String KEY_REMEMBER_LATER_VISIBLE = "BUNDLE_IS_BUTTON_REMEMBER_LATER_VISIBLE";
    private boolean isLast;
    /**
     * Stays -1 until X0 reads the index from the arguments.
     */
    private int currentIndex = -1;
    private String username;
    private LoginSession apiHelper;
    private boolean isRememberLaterVisible;
    private ContactsListener listener;

    private final View.OnClickListener onButtonClickListener = (View view) -> {
        // A null session selects the offline path that only advances the flow.
        if (apiHelper != null) {
            SendEmail sendEmail = new SendEmail();
            // username may be null when the fragment was built with the three-argument factory.
            sendEmail.setUserId(username);

            ApiService api = apiHelper != null ? apiHelper.getApi() : null;
            // With no API the click ends silently, with no callback.
            b_2<i0_2> call = api != null ? api.sendEmail(sendEmail) : null;
            if (call != null) {
                call.w(new d_2<i0_2>() {
                    @Override
                    public void a(b_2<i0_2> call, t_2<i0_2> response) {
                        // Success needs HTTP 200, a non-null body and f() true; anything else
                        // reports a failure.
                        if (response.b() == 200 && response.a() != null) {
                            if(response.f()) {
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

                    @Override
                    public void b(b_2<i0_2> call, Throwable t) {
                        ContactsListener listener = getListener();
                        if(listener != null)
                            listener.onStepFailed(getCurrentIndex(), null);
                    }
                });
            }
        } else {
            if(listener != null) {
                Objects.requireNonNull(listener);
                // Advances with isLast and the index; the false flag and null values are passed as
                // given.
                listener.onNextStep(isLast, false, currentIndex, null, null);
            }
        }
    };
    /**
     * Delegates "remember later" to the host; the button's visibility comes from the arguments.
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
        // The visibility flag goes through the binding so the layout decides how the button
        // appears.
        if(binding != null)
            binding.setIsButtonRememberLaterVisible(isRememberLaterVisible);
        // Index 0 uses first-step texts; every other index uses next-step texts, including the
        // extra body text.
        if(currentIndex == 0) {
            if(binding != null && binding.button != null)
                binding.button.setText(y0(R.string.first_step_button));

            if(binding != null && binding.title != null)
                binding.title.setText(y0(R.string.first_step_title));
        } else {
            if(binding != null && binding.button != null)
                binding.button.setText(y0(R.string.next_step_button));

            if(binding != null && binding.title != null)
                binding.title.setText(y0(R.string.next_step_title));
            if(binding != null && binding.text != null)
            binding.text.setText(y0(R.string.next_step_text));
        }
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
        Integer currentIndex;
        Boolean isLast;
        Bundle arguments;

        super.X0(savedInstanceState);
        arguments = U();
        // Missing keys default to false or 0; only a missing arguments bundle makes these reads
        // fail.
        isLast = arguments == null ? null : arguments.getBoolean(KEY_IS_LAST, false);
        Objects.requireNonNull(isLast);
        this.isLast = isLast;
        arguments = U();
        currentIndex = arguments == null ? null : arguments.getInt(KEY_CURRENT_INDEX);
        Objects.requireNonNull(currentIndex);
        this.currentIndex = currentIndex;
        arguments = U();
        this.username = arguments == null ? null : arguments.getString(KEY_USERNAME);
        arguments = U();
        // Null when built with the three-argument factory, which switches the button to the
        // offline path.
        this.apiHelper = arguments == null ? null : (LoginSession) arguments.getParcelable(KEY_API_HELPER);
        arguments = U();
        Boolean isRememberLaterVisible = arguments == null ? null : arguments.getBoolean(KEY_REMEMBER_LATER_VISIBLE);
        Objects.requireNonNull(isRememberLaterVisible);
        this.isRememberLaterVisible = isRememberLaterVisible;
    }

    @Override
    public void f1() {
        // Cleared so callbacks arriving after detach do not reach the old host.
        this.listener = null;
        super.f1();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_container_change_password_user;
    }

    @Override
    public void n1() {
        // Listeners are removed on pause and set again in s1, so clicks only act while resumed.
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
        super.n1();
    }

    @Override
    public void s1() {
        super.s1();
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
    public void t1(Bundle outState) {
        super.t1(outState);
        outState.putString(KEY_USERNAME, this.username);
        outState.putParcelable(KEY_API_HELPER, this.apiHelper);
        outState.putInt(KEY_CURRENT_INDEX, this.currentIndex);
        outState.putBoolean(KEY_IS_LAST, this.isLast);
        outState.putBoolean(KEY_REMEMBER_LATER_VISIBLE, this.isRememberLaterVisible);
    }

    public static final ChangePasswordUserFragment newInstance(String username, LoginSession apiHelper, int currentIndex, boolean isLast, boolean isRememberLaterVisible) {
        return COMPANION.newInstance(username, apiHelper, currentIndex, isLast, isRememberLaterVisible);
    }

    public static final ChangePasswordUserFragment newInstance(boolean isLast, int currentIndex, boolean isRememberLaterVisible) {
        return COMPANION.newInstance(isLast, currentIndex, isRememberLaterVisible);
    }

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
            fragment.h2(bundle);
            return fragment;
        }

        /**
         * Leaves out the username and session, so the button only calls onNextStep.
         */
        public final ChangePasswordUserFragment newInstance(boolean isLast, int currentIndex, boolean isRememberLaterVisible) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(getKeyIsLast(), isLast);
            bundle.putInt(getKeyCurrentIndex(), currentIndex);
            bundle.putBoolean(getKeyRememberLaterVisible(), isRememberLaterVisible);
            ChangePasswordUserFragment fragment = createInstance();
            fragment.h2(bundle);
            return fragment;
        }
    }
}
