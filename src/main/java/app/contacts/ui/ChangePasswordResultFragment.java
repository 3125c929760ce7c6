/*
 * Shows the result screen of a password change made through a contact, and reports the user's
 * confirmation to the host activity. The factory methods pack an email-or-phone mode, an index and
 * outcome flags into the arguments bundle. onCreate copies them into fields, bindViews picks a
 * title, a text and a button state from those fields, and the click handler sends isSuccessful and
 * index back through the ContactsListener that onAttach takes from the context. The listener is
 * held only between onAttach and onDetach, and the button handler is attached only between
 * onResume and onPause.
 */
package app.contacts.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import contacts.ContactsListener;

import eu.dalmelia.loginlibrary.databinding.FragmentContainerChangePasswordUserBinding;

import eu.dalmelia.classevivadocente.R;

public final class ChangePasswordResultFragment extends BindingFragment<FragmentContainerChangePasswordUserBinding> {
    /**
     * Passed back unchanged to ContactsListener.onContactAction. It stays at the constructor's -1
     * only when the fragment has no arguments, because onCreate otherwise overwrites it, and
     * Bundle.getInt yields 0 for a missing key.
     */
    private int index;
    private boolean isEmail;
    private boolean isSuccessful;
    private ContactsListener listener;
    /**
     * Only newInstanceWithFlags sets the two notRecognized flags. newInstance leaves their keys
     * out, so onCreate reads both as false, and bindViews consults them only in its phone branch.
     */
    private boolean notRecognizedEmail;
    private boolean notRecognizedTelephone;

    public static final Companion Companion = new Companion();

    /**
     * These keys are shared by the Companion factories, onCreate and onSaveInstanceState, so a
     * renamed key must stay the same for the code that writes it and the code that reads it.
     */
    private static final String isEmailKey = "BUNDLE_IS_EMAIL";
    private static final String indexKey = "BUNDLE_INDEX";
    private static final String isSuccessfulKey = "BUNDLE_IS_SUCCESSFUL";
    private static final String notRecognizedEmailKey = "BUNDLE_NOT_RECOGNIZED_EMAIL";
    private static final String notRecognizedTelephoneKey = "BUNDLE_NOT_RECOGNIZED_TELEPHONE";

    public ChangePasswordResultFragment() {
        this.index = -1;
    }

    /**
     * A single listener instance is kept in a field so onResume can reattach the same object that
     * onPause removed.
     */
    private final View.OnClickListener buttonClickListener = view -> handleButtonClick(this, view);

    public static final ChangePasswordResultFragment newInstance(boolean isEmail, int index, boolean isSuccess) {
        return Companion.newInstance(isEmail, index, isSuccess);
    }

    public static final ChangePasswordResultFragment newInstanceWithFlags(boolean isEmail, int index, boolean isSuccessful, boolean notRecognizedEmail, boolean notRecognizedTelephone) {
        return Companion.newInstanceWithFlags(isEmail, index, isSuccessful, notRecognizedEmail, notRecognizedTelephone);
    }

    @Override
    protected void bindViews(Bundle bundle) {
        Button button2;
        Button button3;
        // In email mode only isSuccessful matters, and any failure shows the default texts. In
        // phone mode success is checked first, then notRecognizedEmail, then
        // notRecognizedTelephone, then the default. Example: isEmail false, isSuccessful false and
        // both notRecognized flags true gives the NOT_RECOGNIZED_EMAIL texts, because that flag is
        // tested first.
        if (isEmail) {
            if (isSuccessful) {
                // Each text write is skipped when binding or its view is null, so nothing is set
                // without an inflated layout.
                TextView textView3 = binding != null ? binding.title : null;
                if (textView3 != null) {
                    textView3.setText(getString(R.string.EMAIL_SUCCESS_TITLE));
                }
                TextView textView4 = binding != null ? binding.text : null;
                if (textView4 != null) {
                    textView4.setText(getString(R.string.EMAIL_SUCCESS_TEXT));
                }
            } else {
                TextView textView5 = binding != null ? binding.title : null;
                if (textView5 != null) {
                    textView5.setText(getString(R.string.DEFAULT_TITLE));
                }
                TextView textView6 = binding != null ? binding.text : null;
                if (textView6 != null) {
                    textView6.setText(getString(R.string.DEFAULT_TEXT));
                }
            }
        } else if (isSuccessful) {
            TextView textView7 = binding != null ? binding.title : null;
            if (textView7 != null) {
                textView7.setText(getString(R.string.PHONE_SUCCESS_TITLE));
            }
            TextView textView8 = binding != null ? binding.text : null;
            if (textView8 != null) {
                textView8.setText(getString(R.string.PHONE_SUCCESS_TEXT));
            }
        } else if (notRecognizedEmail) {
            TextView textView9 = binding != null ? binding.title : null;
            if (textView9 != null) {
                textView9.setText(getString(R.string.NOT_RECOGNIZED_EMAIL_TITLE));
            }
            TextView textView10 = binding != null ? binding.text : null;
            if (textView10 != null) {
                textView10.setText(getString(R.string.NOT_RECOGNIZED_EMAIL_TEXT));
            }
        } else if (notRecognizedTelephone) {
            TextView textView11 = binding != null ? binding.title : null;
            if (textView11 != null) {
                textView11.setText(getString(R.string.NOT_RECOGNIZED_PHONE_TITLE));
            }
            TextView textView12 = binding != null ? binding.text : null;
            if (textView12 != null) {
                textView12.setText(getString(R.string.NOT_RECOGNIZED_PHONE_TEXT));
            }
        } else {
            TextView textView13 = binding != null ? binding.title : null;
            if (textView13 != null) {
                textView13.setText(getString(R.string.DEFAULT_TITLE));
            }
            TextView textView14 = binding != null ? binding.text : null;
            if (textView14 != null) {
                textView14.setText(getString(R.string.DEFAULT_TEXT));
            }
        }
        if (binding != null) {
            // The "remember later" button is hidden on every outcome screen, whichever branch
            // above ran.
            binding.setIsButtonRememberLaterVisible(Boolean.FALSE);
        }
        // Without success the main button is hidden, so handleButtonClick can only
        // be reached from the success screens.
        if (!isSuccessful) {
            if (binding != null && (button3 = binding.button) != null) {
                button3.setVisibility(View.GONE);
            }
        } else {
            if (binding != null && (button2 = binding.button) != null) {
                // On success the remaining button is relabelled to continue, and its click goes to
                // handleButtonClick.
                button2.setText(getString(R.string.CONTINUE_BUTTON));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to implement ContactsListener; otherwise attaching throws a
        // ClassCastException.
        listener = (ContactsListener) context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments take precedence: when they exist, every field comes from them and the saved
        // bundle is ignored. Only without arguments is isEmail restored from saved state, and then
        // the other flags stay false and index stays -1.
        if (getArguments() != null) {
            isEmail = requireArguments().getBoolean(isEmailKey);
            index = requireArguments().getInt(indexKey);
            isSuccessful = requireArguments().getBoolean(isSuccessfulKey);
            notRecognizedEmail = requireArguments().getBoolean(notRecognizedEmailKey);
            notRecognizedTelephone = requireArguments().getBoolean(notRecognizedTelephoneKey);
            return;
        }
        if (bundle != null) {
            isEmail = bundle.getBoolean(isEmailKey);
        }
    }

    @Override
    public void onDetach() {
        // Cleared before detaching so a later click finds no listener and does nothing.
        listener = null;
        super.onDetach();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_container_change_password_user;
    }

    @Override
    public void onPause() {
        // The click handler is removed while paused and restored in onResume, so taps reach
        // handleButtonClick only while the fragment is resumed.
        if (binding != null) {
            Button button = binding.button;
            if (button != null) {
                button.setOnClickListener(null);
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            Button button = binding.button;
            if (button != null) {
                button.setOnClickListener(buttonClickListener);
            }
        }
    }

    /**
     * Reads the listener at click time, so a click after onDetach is dropped. The leading true and
     * the two trailing nulls are fixed; only isSuccessful and index vary between calls.
     */
    private static final void handleButtonClick(ChangePasswordResultFragment fragment, View view) {
        ContactsListener contactsListener = fragment.listener;
        if (contactsListener != null) {
            contactsListener.onContactAction(true, fragment.isSuccessful, fragment.index, null, null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only isEmail is written here, and onCreate reads it back only when the fragment has no
        // arguments.
        outState.putBoolean(isEmailKey, this.isEmail);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * These accessors let the factories below write exactly the keys that onCreate reads.
         */
        protected final String getEmailKey() {
            return ChangePasswordResultFragment.isEmailKey;
        }

        protected final String getIndexKey() {
            return ChangePasswordResultFragment.indexKey;
        }

        protected final String getIsSuccessfulKey() {
            return ChangePasswordResultFragment.isSuccessfulKey;
        }

        protected final String getNotRecognizedEmailKey() {
            return ChangePasswordResultFragment.notRecognizedEmailKey;
        }

        protected final String getNotRecognizedTelephoneKey() {
            return ChangePasswordResultFragment.notRecognizedTelephoneKey;
        }

        public final ChangePasswordResultFragment create() {
            return new ChangePasswordResultFragment();
        }

        /**
         * Writes three keys. The notRecognized keys are absent, so onCreate reads both flags as
         * false and a phone failure shows the default texts.
         */
        public final ChangePasswordResultFragment newInstance(boolean isEmail, int index, boolean isSuccessful) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(getEmailKey(), isEmail);
            bundle.putInt(getIndexKey(), index);
            bundle.putBoolean(getIsSuccessfulKey(), isSuccessful);
            ChangePasswordResultFragment fragment = create();
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Writes all five keys. The notRecognized texts can appear only when isEmail and
         * isSuccessful are both false.
         */
        public final ChangePasswordResultFragment newInstanceWithFlags(boolean isEmail, int index, boolean isSuccessful, boolean notRecognizedEmail, boolean notRecognizedTelephone) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(getEmailKey(), isEmail);
            bundle.putInt(getIndexKey(), index);
            bundle.putBoolean(getNotRecognizedEmailKey(), notRecognizedEmail);
            bundle.putBoolean(getNotRecognizedTelephoneKey(), notRecognizedTelephone);
            bundle.putBoolean(getIsSuccessfulKey(), isSuccessful);
            ChangePasswordResultFragment fragment = create();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
