/*
 * Lets the user pick an e-mail address or a telephone number from the stored contacts, builds a
 * SendEmail request from the picks, and either sends it through the session's API or hands the
 * step to the host. The Companion factory puts the username, session, index, request, contacts and
 * contact type into the arguments, and onCreate copies them into fields. bindViews labels the
 * notRecognized button and fills a ContactsAdapter for the chosen type, and onResume connects the
 * adapter and both buttons to static handlers. Item picks change the shared sendEmail field, which
 * the main-button handler later sends, and each outcome goes back through the ContactsListener
 * taken from the context in onAttach.
 */
package app.contacts.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BaseContactsAdapter;
import app.adapters.ContactTypes;
import app.adapters.ContactsAdapter;

import app.api.service.ApiService;

import contacts.ContactItem;
import contacts.ContactsListener;

import eu.dalmelia.loginlibrary.databinding.FragmentContactsBinding;
import eu.dalmelia.loginlibrary.models.SendEmail;
import eu.dalmelia.loginlibrary.models.UserContacts;
import eu.dalmelia.loginlibrary.models.UserEmail;
import eu.dalmelia.loginlibrary.models.UserTelephone;

import app.api.helper.LoginSession;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import eu.dalmelia.classevivadocente.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ContactsFragment extends BindingFragment<FragmentContactsBinding> {
    private ContactsAdapter adapter;
    /**
     * Its API sends the request. When the session is null, handleEmailClick calls onContactAction
     * instead of sending anything.
     */
    private LoginSession apiHelper;
    /**
     * Passed to every ContactsListener call. The constructor's -1 is always replaced in onCreate,
     * which throws when there are no arguments and reads 0 when the key is missing.
     */
    private int currentIndex;
    private ContactTypes.ContactType contactsType;
    /**
     * Set in onAttach by casting the host context and cleared in onDetach. Each handler checks it
     * for null before calling it.
     */
    private ContactsListener listener;
    /**
     * The request body is filled by handleItemSelected and sent by handleEmailClick. It may also
     * arrive already filled through the arguments.
     */
    private SendEmail sendEmail;
    private UserContacts userContacts;
    private String username;

    public static final Companion Companion = new Companion();

    private static final String usernameKey = "BUNDLE_USERNAME";
    private static final String currentIndexKey = "BUNDLE_CURRENT_INDEX";
    private static final String apiHelperKey = "BUNDLE_API_HELPER";
    private static final String userContactsKey = "BUNDLE_USER_CONTACTS";
    private static final String contactsTypeKey = "BUNDLE_CONTACTS_TYPE";
    private static final String sendEmailKey = "BUNDLE_SEND_EMAIL";

    public ContactsFragment() {
        this.currentIndex = -1;
    }

    /**
     * The three callbacks are created once per instance so onResume can reattach the same objects
     * that onPause removed.
     */
    private final View.OnClickListener emailClickListener = view -> handleEmailClick(this, view);
    /**
     * onResume attaches this to the notRecognized button, where a click passes contactsType to
     * onContactSelected. emailClickListener goes on the main button.
     */
    private final View.OnClickListener phoneClickListener = view -> handlePhoneClick(this, view);
    private final ContactsAdapter.OnContactSelectedListener itemClickListener = item -> handleItemSelected(this, item);

    public static final ContactsFragment newInstance(String username, LoginSession apihelper, int currentIndex, SendEmail sendEmail, UserContacts uc, ContactTypes.ContactType ct) {
        return Companion.newInstance(username, apihelper, currentIndex, sendEmail, uc, ct);
    }

    @Override
    protected void bindViews(Bundle bundle) {
        // Any type other than EMAIL, including PHONE, gets the phone wording on the notRecognized
        // button. A null type leaves the button text as it is.
        ContactTypes.ContactType contactType = this.contactsType;
        if (contactType != null) {
            if (contactType == ContactTypes.ContactType.EMAIL) {
                FragmentContactsBinding fragmentContactsBinding = binding;
                if (fragmentContactsBinding != null) {
                    Button button = fragmentContactsBinding.notRecognized;
                    if (button != null) {
                        button.setText(getString(R.string.NOT_RECOGNIZED_EMAIL));
                    }
                }
            } else {
                FragmentContactsBinding fragmentContactsBinding2 = binding;
                if (fragmentContactsBinding2 != null) {
                    Button button2 = fragmentContactsBinding2.notRecognized;
                    if (button2 != null) {
                        button2.setText(getString(R.string.NOT_RECOGNIZED_PHONE));
                    }
                }
            }
        }
        // The list is rebuilt on every bindViews call, and the new adapter replaces the previous
        // one.
        populateContacts();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (ContactsListener) context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle indexArguments = getArguments();
        // requireNonNull turns missing arguments into an immediate NullPointerException, so the
        // fragment must be created with arguments, as newInstance does. Every other field read
        // below falls back to null.
        Integer valueOf = indexArguments != null ? Integer.valueOf(indexArguments.getInt(currentIndexKey)) : null;
        Objects.requireNonNull(valueOf);
        currentIndex = valueOf.intValue();
        Bundle arguments = getArguments();
        username = arguments != null ? arguments.getString(usernameKey) : null;
        Bundle arguments2 = getArguments();
        apiHelper = arguments2 != null ? (LoginSession) arguments2.getParcelable(apiHelperKey) : null;
        Bundle arguments3 = getArguments();
        userContacts = arguments3 != null ? (UserContacts) arguments3.getParcelable(userContactsKey) : null;
        Bundle arguments4 = getArguments();
        // Read with getSerializable, to match the putSerializable call in the factory.
        contactsType = (ContactTypes.ContactType) (arguments4 != null ? arguments4.getSerializable(contactsTypeKey) : null);
        Bundle arguments5 = getArguments();
        sendEmail = arguments5 != null ? (SendEmail) arguments5.getParcelable(sendEmailKey) : null;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void onPause() {
        // With all three callbacks detached while paused, item picks and button clicks are ignored
        // until onResume reattaches them.
        ContactsAdapter contactsAdapter = adapter;
        if (contactsAdapter != null) {
            contactsAdapter.setListener(null);
        }
        FragmentContactsBinding fragmentContactsBinding = binding;
        if (fragmentContactsBinding != null) {
            Button button = fragmentContactsBinding.button;
            if (button != null) {
                button.setOnClickListener(null);
            }
        }
        FragmentContactsBinding fragmentContactsBinding2 = binding;
        if (fragmentContactsBinding2 != null) {
            Button button2 = fragmentContactsBinding2.notRecognized;
            if (button2 != null) {
                button2.setOnClickListener(null);
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The item listener is attached only if populateContacts has already built an adapter. An
        // adapter built later gets no listener until the next onResume, because populateContacts
        // never sets one.
        ContactsAdapter contactsAdapter = adapter;
        if (contactsAdapter != null) {
            contactsAdapter.setListener(itemClickListener);
        }
        FragmentContactsBinding fragmentContactsBinding = binding;
        if (fragmentContactsBinding != null) {
            Button button = fragmentContactsBinding.button;
            if (button != null) {
                button.setOnClickListener(emailClickListener);
            }
        }
        FragmentContactsBinding fragmentContactsBinding2 = binding;
        if (fragmentContactsBinding2 != null) {
            Button button2 = fragmentContactsBinding2.notRecognized;
            if (button2 != null) {
                button2.setOnClickListener(phoneClickListener);
            }
        }
    }

    /**
     * Nothing is shown when userContacts is null. When it exists, a new adapter is always created,
     * but it is put on the RecyclerView only by the branch whose list is non-null and whose type
     * matches. Example: type PHONE with a non-null e-mail list fails the first test on the type
     * and fills the list from getTelephones(). Type EMAIL with a null e-mail list also fails the
     * phone test, so neither texts nor a list are set.
     */
    private final void populateContacts() {
        if (userContacts != null) {
            adapter = new ContactsAdapter();
            UserContacts userContacts = this.userContacts;
            Objects.requireNonNull(userContacts);
            List<UserEmail> emails = userContacts.getEmails();
            if (emails != null && ContactTypes.ContactType.EMAIL == contactsType) {
                FragmentContactsBinding fragmentContactsBinding = binding;
                TextView textView = fragmentContactsBinding != null ? fragmentContactsBinding.title : null;
                if (textView != null) {
                    textView.setText(getString(R.string.EMAIL_TITLE));
                }
                FragmentContactsBinding fragmentContactsBinding2 = binding;
                TextView textView2 = fragmentContactsBinding2 != null ? fragmentContactsBinding2.text : null;
                if (textView2 != null) {
                    textView2.setText(getString(R.string.EMAIL_TEXT));
                }
                BaseContactsAdapter contactsAdapter = adapter;
                if (contactsAdapter != null) {
                    UserContacts userContacts2 = this.userContacts;
                    Objects.requireNonNull(userContacts2);
                    List<UserEmail> emails2 = userContacts2.getEmails();
                    Objects.requireNonNull(emails2);
                    // Items are added before the adapter is set on the RecyclerView. The list is
                    // read again from userContacts rather than reused from the emails local.
                    contactsAdapter.addItems(emails2);
                }
                FragmentContactsBinding fragmentContactsBinding3 = binding;
                RecyclerView recyclerView = fragmentContactsBinding3 != null ? fragmentContactsBinding3.recyclerview : null;
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }
                return;
            }
            UserContacts userContacts3 = this.userContacts;
            Objects.requireNonNull(userContacts3);
            if (userContacts3.getTelephones() != null && ContactTypes.ContactType.PHONE == contactsType) {
                FragmentContactsBinding fragmentContactsBinding4 = binding;
                TextView textView3 = fragmentContactsBinding4 != null ? fragmentContactsBinding4.title : null;
                if (textView3 != null) {
                    textView3.setText(getString(R.string.PHONE_TITLE));
                }
                FragmentContactsBinding fragmentContactsBinding5 = binding;
                TextView textView4 = fragmentContactsBinding5 != null ? fragmentContactsBinding5.text : null;
                if (textView4 != null) {
                    textView4.setText(getString(R.string.PHONE_TEXT));
                }
                BaseContactsAdapter contactsAdapter2 = adapter;
                if (contactsAdapter2 != null) {
                    UserContacts userContacts4 = this.userContacts;
                    Objects.requireNonNull(userContacts4);
                    List<UserTelephone> telephones = userContacts4.getTelephones();
                    Objects.requireNonNull(telephones);
                    contactsAdapter2.addItems(telephones);
                }
                FragmentContactsBinding fragmentContactsBinding6 = binding;
                RecyclerView recyclerView2 = fragmentContactsBinding6 != null ? fragmentContactsBinding6.recyclerview : null;
                if (recyclerView2 != null) {
                    recyclerView2.setAdapter(adapter);
                }
            }
        }
    }

    // Sends the request when both a session and a request body exist, otherwise hands the step back to the host.
    private static final void handleEmailClick(ContactsFragment fragment, View view) {
        LoginSession loginSession = fragment.apiHelper;
        if (loginSession == null || fragment.sendEmail == null) {
            ContactsListener contactsListener = fragment.listener;
            if (contactsListener != null) {
                Objects.requireNonNull(contactsListener);
                contactsListener.onContactAction(false, false, fragment.currentIndex, fragment.contactsType, fragment.sendEmail);
                return;
            }
            return;
        }
        // If the session has no API, or the API returns no call, the click ends without any
        // listener callback.
        ApiService api = loginSession.getApi();
        if (api != null) {
            Call<ResponseBody> apiCallSendEmail = api.sendEmail(fragment.sendEmail);
            if (apiCallSendEmail != null) {
                // The anonymous callback keeps the fragment and reads its listener when the reply
                // arrives, so a reply that comes after onDetach is dropped.
                apiCallSendEmail.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A transport failure is reported as onContactSelected with a null type,
                        // the same signal as a rejected reply.
                        ContactsListener listener = fragment.listener;
                        if (listener != null) {
                            listener.onContactSelected(fragment.currentIndex, null);
                        }
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The mail counts as sent only when code() equals HTTP_OK, body() is non-null
                        // and isSuccessful() is true. Every other reply is reported as
                        // onContactSelected(index, null), the same way as the onFailure callback.
                        if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                            if (response.isSuccessful()) {
                                ContactsListener listener = fragment.listener;
                                if (listener != null) {
                                    // Reports true for a successful send; this handler never
                                    // passes false to onEmailSent.
                                    listener.onEmailSent(fragment.currentIndex, true);
                                    return;
                                }
                                return;
                            }
                            ContactsListener listener2 = fragment.listener;
                            if (listener2 != null) {
                                listener2.onContactSelected(fragment.currentIndex, null);
                                return;
                            }
                            return;
                        }
                        ContactsListener listener3 = fragment.listener;
                        if (listener3 != null) {
                            listener3.onContactSelected(fragment.currentIndex, null);
                        }
                    }
                });
            }
        }
    }

    private static final void handlePhoneClick(ContactsFragment fragment, View view) {
        ContactTypes.ContactType contactType = fragment.contactsType;
        // The click is ignored unless both a contact type and a listener exist.
        if (contactType == null || fragment.listener == null) {
            return;
        }
        ContactsListener contactsListener = fragment.listener;
        contactsListener.onContactSelected(fragment.currentIndex, contactType);
    }

    // An e-mail item starts the request body once; a telephone item only fills in an existing one.
    private static final void handleItemSelected(ContactsFragment fragment, ContactItem contactItem) {
        // Example: without a request from the arguments, picking address A and then address B
        // keeps A, because the second pick finds sendEmail already set. A request supplied through
        // the arguments ignores every e-mail pick.
        if (contactItem instanceof UserEmail) {
            if (fragment.sendEmail == null) {
                fragment.sendEmail = new SendEmail();
                SendEmail sendEmail = fragment.sendEmail;
                if (sendEmail != null) {
                    sendEmail.setUserId(fragment.username);
                }
                SendEmail sendEmail2 = fragment.sendEmail;
                if (sendEmail2 != null) {
                    sendEmail2.setEmail(((UserEmail) contactItem).getCampoEmail());
                    return;
                }
                return;
            }
            return;
        }
        // A telephone pick made before any request exists is discarded. Repeated telephone picks
        // overwrite tel, so the last pick wins.
        if (contactItem instanceof UserTelephone) {
            SendEmail sendEmail3 = fragment.sendEmail;
            if (sendEmail3 != null) {
                sendEmail3.setTel(((UserTelephone) contactItem).getCampoTelefono());
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * These accessors let the factory write exactly the keys that onCreate reads.
         */
        protected final String getUsernameKey() {
            return ContactsFragment.usernameKey;
        }

        protected final String getCurrentIndexKey() {
            return ContactsFragment.currentIndexKey;
        }

        protected final String getApiHelperKey() {
            return ContactsFragment.apiHelperKey;
        }

        protected final String getUserContactsKey() {
            return ContactsFragment.userContactsKey;
        }

        protected final String getContactsTypeKey() {
            return ContactsFragment.contactsTypeKey;
        }

        protected final String getSendEmailKey() {
            return ContactsFragment.sendEmailKey;
        }

        public final ContactsFragment create() {
            return new ContactsFragment();
        }

        /**
         * Every value goes into the bundle, nulls included. Only currentIndex is mandatory in
         * practice, because onCreate needs arguments to exist.
         */
        public final ContactsFragment newInstance(String username, LoginSession apihelper, int currentIndex, SendEmail sendEmail, UserContacts uc, ContactTypes.ContactType ct) {
            Bundle bundle = new Bundle();
            bundle.putString(getUsernameKey(), username);
            bundle.putInt(getCurrentIndexKey(), currentIndex);
            bundle.putParcelable(getApiHelperKey(), apihelper);
            bundle.putParcelable(getSendEmailKey(), sendEmail);
            bundle.putParcelable(getUserContactsKey(), uc);
            bundle.putSerializable(getContactsTypeKey(), ct);
            ContactsFragment contactsFragmentCreate = create();
            contactsFragmentCreate.setArguments(bundle);
            return contactsFragmentCreate;
        }
    }
}
