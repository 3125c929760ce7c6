package app.contacts.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import contacts.ContactsListener;

import eu.dalmelia.loginlibrary.databinding.FragmentContainerChangePasswordUserBinding;

import eu.dalmelia.classevivadocente.R;

/**
 * Message screen whose title and text depend on the flags from its arguments. Its single button
 * reports back through ContactsListener.onContactAction.
 */
public final class ChangePasswordResultFragment extends BindingFragment<FragmentContainerChangePasswordUserBinding> {
    private int index;
    private boolean isEmail;
    private boolean isSuccessful;
    private ContactsListener listener;
    private boolean notRecognizedEmail;
    private boolean notRecognizedTelephone;

    public static final Companion Companion = new Companion();

    private static final String isEmailKey = "BUNDLE_IS_EMAIL";
    private static final String indexKey = "BUNDLE_INDEX";
    private static final String isSuccessfulKey = "BUNDLE_IS_SUCCESSFUL";
    private static final String notRecognizedEmailKey = "BUNDLE_NOT_RECOGNIZED_EMAIL";
    private static final String notRecognizedTelephoneKey = "BUNDLE_NOT_RECOGNIZED_TELEPHONE";

    public ChangePasswordResultFragment() {
        // The -1 survives only when onCreate finds no arguments.
        this.index = -1;
    }

    private final View.OnClickListener buttonClickListener = view -> handleButtonClick(this, view);

    public static final ChangePasswordResultFragment newInstance(boolean isEmail, int index, boolean isSuccess) {
        return Companion.newInstance(isEmail, index, isSuccess);
    }

    public static final ChangePasswordResultFragment newInstanceWithFlags(boolean isEmail, int index, boolean isSuccessful, boolean notRecognizedEmail, boolean notRecognizedTelephone) {
        return Companion.newInstanceWithFlags(isEmail, index, isSuccessful, notRecognizedEmail, notRecognizedTelephone);
    }

    /**
     * isEmail is checked first and chooses only between its success text and the default text. The
     * not-recognized flags count only when isEmail is false, with notRecognizedEmail before
     * notRecognizedTelephone. For example, isEmail=true with notRecognizedEmail=true shows the
     * default text.
     */
    @Override
    protected void bindViews(Bundle bundle) {
        Button button2;
        Button button3;
        if (isEmail) {
            if (isSuccessful) {
                FragmentContainerChangePasswordUserBinding fragmentContainerChangePasswordUserBinding = binding;
                TextView textView3 = fragmentContainerChangePasswordUserBinding != null ? fragmentContainerChangePasswordUserBinding.title : null;
                if (textView3 != null) {
                    textView3.setText(getString(R.string.EMAIL_SUCCESS_TITLE));
                }
                FragmentContainerChangePasswordUserBinding fragmentContainerChangePasswordUserBinding2 = binding;
                TextView textView4 = fragmentContainerChangePasswordUserBinding2 != null ? fragmentContainerChangePasswordUserBinding2.text : null;
                if (textView4 != null) {
                    textView4.setText(getString(R.string.EMAIL_SUCCESS_TEXT));
                }
            } else {
                FragmentContainerChangePasswordUserBinding fragmentContainerChangePasswordUserBinding3 = binding;
                TextView textView5 = fragmentContainerChangePasswordUserBinding3 != null ? fragmentContainerChangePasswordUserBinding3.title : null;
                if (textView5 != null) {
                    textView5.setText(getString(R.string.DEFAULT_TITLE));
                }
                FragmentContainerChangePasswordUserBinding fragmentContainerChangePasswordUserBinding4 = binding;
                TextView textView6 = fragmentContainerChangePasswordUserBinding4 != null ? fragmentContainerChangePasswordUserBinding4.text : null;
                if (textView6 != null) {
                    textView6.setText(getString(R.string.DEFAULT_TEXT));
                }
            }
        } else if (isSuccessful) {
            FragmentContainerChangePasswordUserBinding fragmentContainerChangePasswordUserBinding5 = binding;
            TextView textView7 = fragmentContainerChangePasswordUserBinding5 != null ? fragmentContainerChangePasswordUserBinding5.title : null;
            if (textView7 != null) {
                textView7.setText(getString(R.string.PHONE_SUCCESS_TITLE));
            }
            FragmentContainerChangePasswordUserBinding fragmentContainerChangePasswordUserBinding6 = binding;
            TextView textView8 = fragmentContainerChangePasswordUserBinding6 != null ? fragmentContainerChangePasswordUserBinding6.text : null;
            if (textView8 != null) {
                textView8.setText(getString(R.string.PHONE_SUCCESS_TEXT));
            }
        } else if (notRecognizedEmail) {
            FragmentContainerChangePasswordUserBinding fragmentContainerChangePasswordUserBinding7 = binding;
            TextView textView9 = fragmentContainerChangePasswordUserBinding7 != null ? fragmentContainerChangePasswordUserBinding7.title : null;
            if (textView9 != null) {
                textView9.setText(getString(R.string.NOT_RECOGNIZED_EMAIL_TITLE));
            }
            FragmentContainerChangePasswordUserBinding fragmentContainerChangePasswordUserBinding8 = binding;
            TextView textView10 = fragmentContainerChangePasswordUserBinding8 != null ? fragmentContainerChangePasswordUserBinding8.text : null;
            if (textView10 != null) {
                textView10.setText(getString(R.string.NOT_RECOGNIZED_EMAIL_TEXT));
            }
        } else if (notRecognizedTelephone) {
            FragmentContainerChangePasswordUserBinding fragmentContainerChangePasswordUserBinding9 = binding;
            TextView textView11 = fragmentContainerChangePasswordUserBinding9 != null ? fragmentContainerChangePasswordUserBinding9.title : null;
            if (textView11 != null) {
                textView11.setText(getString(R.string.NOT_RECOGNIZED_PHONE_TITLE));
            }
            FragmentContainerChangePasswordUserBinding fragmentContainerChangePasswordUserBinding10 = binding;
            TextView textView12 = fragmentContainerChangePasswordUserBinding10 != null ? fragmentContainerChangePasswordUserBinding10.text : null;
            if (textView12 != null) {
                textView12.setText(getString(R.string.NOT_RECOGNIZED_PHONE_TEXT));
            }
        } else {
            FragmentContainerChangePasswordUserBinding fragmentContainerChangePasswordUserBinding11 = binding;
            TextView textView13 = fragmentContainerChangePasswordUserBinding11 != null ? fragmentContainerChangePasswordUserBinding11.title : null;
            if (textView13 != null) {
                textView13.setText(getString(R.string.DEFAULT_TITLE));
            }
            FragmentContainerChangePasswordUserBinding fragmentContainerChangePasswordUserBinding12 = binding;
            TextView textView14 = fragmentContainerChangePasswordUserBinding12 != null ? fragmentContainerChangePasswordUserBinding12.text : null;
            if (textView14 != null) {
                textView14.setText(getString(R.string.DEFAULT_TEXT));
            }
        }
        FragmentContainerChangePasswordUserBinding fragmentContainerChangePasswordUserBinding13 = binding;
        if (fragmentContainerChangePasswordUserBinding13 != null) {
            // The remember-later button is always hidden on this screen.
            fragmentContainerChangePasswordUserBinding13.setIsButtonRememberLaterVisible(Boolean.FALSE);
        }
        // 8 is View.GONE. Without success the main button is hidden, so handleButtonClick can only
        // be reached from the success screens.
        if (!isSuccessful) {
            FragmentContainerChangePasswordUserBinding fragmentContainerChangePasswordUserBinding14 = binding;
            if (fragmentContainerChangePasswordUserBinding14 != null && (button3 = fragmentContainerChangePasswordUserBinding14.button) != null) {
                button3.setVisibility(View.GONE);
            }
        } else {
            FragmentContainerChangePasswordUserBinding fragmentContainerChangePasswordUserBinding15 = binding;
            if (fragmentContainerChangePasswordUserBinding15 != null && (button2 = fragmentContainerChangePasswordUserBinding15.button) != null) {
                button2.setText(getString(R.string.CONTINUE_BUTTON));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (ContactsListener) context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments take precedence. Only when there are none is isEmail restored from saved
        // state, and the other fields keep their defaults: index -1 and all flags false.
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
        listener = null;
        super.onDetach();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_container_change_password_user;
    }

    @Override
    public void onPause() {
        FragmentContainerChangePasswordUserBinding fragmentContainerChangePasswordUserBinding = binding;
        if (fragmentContainerChangePasswordUserBinding != null) {
            Button button = fragmentContainerChangePasswordUserBinding.button;
            if (button != null) {
                button.setOnClickListener(null);
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentContainerChangePasswordUserBinding fragmentContainerChangePasswordUserBinding = binding;
        if (fragmentContainerChangePasswordUserBinding != null) {
            Button button = fragmentContainerChangePasswordUserBinding.button;
            if (button != null) {
                button.setOnClickListener(buttonClickListener);
            }
        }
    }

    private static final void handleButtonClick(ChangePasswordResultFragment fragment, View view) {
        ContactsListener contactsListener = fragment.listener;
        if (contactsListener != null) {
            // The first argument, true, marks this screen. ContactsFragment passes false. Both the
            // type and the request body are null here.
            contactsListener.onContactAction(true, fragment.isSuccessful, fragment.index, null, null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only isEmail is saved, for the no-arguments case in onCreate. All other values come back
        // from the arguments bundle.
        outState.putBoolean(isEmailKey, this.isEmail);
    }

    public static final class Companion {
        private Companion() {
        }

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
         * This leaves both not-recognized flags out, so onCreate reads them as false.
         */
        public final ChangePasswordResultFragment newInstance(boolean isEmail, int index, boolean isSuccessful) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(getEmailKey(), isEmail);
            bundle.putInt(getIndexKey(), index);
            bundle.putBoolean(getIsSuccessfulKey(), isSuccessful);
            ChangePasswordResultFragment changePasswordFragment2Create = create();
            changePasswordFragment2Create.setArguments(bundle);
            return changePasswordFragment2Create;
        }

        public final ChangePasswordResultFragment newInstanceWithFlags(boolean isEmail, int index, boolean isSuccessful, boolean notRecognizedEmail, boolean notRecognizedTelephone) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(getEmailKey(), isEmail);
            bundle.putInt(getIndexKey(), index);
            bundle.putBoolean(getNotRecognizedEmailKey(), notRecognizedEmail);
            bundle.putBoolean(getNotRecognizedTelephoneKey(), notRecognizedTelephone);
            bundle.putBoolean(getIsSuccessfulKey(), isSuccessful);
            ChangePasswordResultFragment changePasswordFragment2Create = create();
            changePasswordFragment2Create.setArguments(bundle);
            return changePasswordFragment2Create;
        }
    }
}
