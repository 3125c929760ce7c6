/*
 * Builds the pages of a password-change pager. Each position maps to a fragment chosen from the
 * flag and data fields at the time the page is created. The setters change those fields, but they
 * affect only fragments that createFragment builds afterwards. getItemCount returns pageCount,
 * which starts at 2 and limits which positions the pager asks for.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import eu.dalmelia.loginlibrary.models.SendEmail;
import eu.dalmelia.loginlibrary.models.UserContacts;

import app.api.helper.LoginSession;
import app.contacts.ui.ChangePasswordFragment;
import app.contacts.ui.ChangePasswordResultFragment;
import app.contacts.ui.ChangePasswordUserFragment;
import app.contacts.ui.ContactsFragment;

public class ContactTypes extends FragmentStateAdapter {

    private final String accountKey;
    private final LoginSession source;
    private UserContacts contacts;
    private boolean isStudent;
    /**
     * With the default of 2, only positions 0 and 1 are requested until setPageCount raises it.
     */
    private int pageCount = 2;
    private boolean contactsEnabled = false;
    private boolean showDetails;
    private SendEmail email;
    private boolean phoneEnabled;
    private ContactType preferredContact;

    public ContactTypes(FragmentActivity fragmentActivity,
                        String accountKey,
                        LoginSession source,
                        boolean isStudent) {
        super(fragmentActivity);
        this.accountKey = accountKey;
        this.source = source;
        this.isStudent = isStudent;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    public void setPreferredContact(ContactType preferredContact) {
        this.preferredContact = preferredContact;
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 0 is always a ChangePasswordUserFragment with fixed flags and no account key or
        // session.
        if (position == 0) {
            return ChangePasswordUserFragment.newInstance(false, position, true);
        } else if (position == 1) {
            // Students get the user variant with the account key and session, and everyone else
            // gets ChangePasswordFragment.
            if (isStudent) {
                return ChangePasswordUserFragment.newInstance(accountKey, source, position,  false, false);
            }
            return ChangePasswordFragment.newInstance(accountKey, source, position);
        } else if (position == 2) {
            // The email contacts page appears only when contacts are enabled and have been set.
            // When phoneEnabled is true, the session is withheld and passed as null, and the phone
            // page at position 3 receives it instead. Otherwise position 2 falls back to a plain
            // result page.
            if (contactsEnabled && contacts != null) {
                return ContactsFragment.newInstance(
                        accountKey,
                        phoneEnabled ? null : source,
                        position,
                        email,
                        contacts,
                        ContactType.EMAIL);
            }
            return ChangePasswordResultFragment.newInstance(isStudent, position, showDetails);
        } else if (position == 3 && phoneEnabled && contacts != null) {
            return ContactsFragment.newInstance(
                    accountKey,
                    source,
                    position,
                    email,
                    contacts,
                    ContactType.PHONE);
        } else if (preferredContact != null) {
            return ChangePasswordResultFragment.newInstanceWithFlags(
                    isStudent, position, showDetails,
                    preferredContact == ContactType.EMAIL,
                    preferredContact == ContactType.PHONE);
        } else {
            return ChangePasswordResultFragment.newInstance(isStudent, position, showDetails);
        }
    }

    public void setContacts(UserContacts contacts) {
        this.contacts = contacts;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setContactsEnabled(boolean contactsEnabled) {
        this.contactsEnabled = contactsEnabled;
    }

    public void setStudent(boolean student) {
        isStudent = student;
    }

    public void setPhoneEnabled(boolean phoneEnabled) {
        this.phoneEnabled = phoneEnabled;
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }

    /**
     * Tells ContactsFragment which kind of contact to list, and sets the flags of the result page.
     */
    public enum ContactType {
        EMAIL, PHONE
    }

    public void setEmail(SendEmail email) {
        this.email = email;
    }
}
