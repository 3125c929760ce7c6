package contacts;

import app.adapters.ContactTypes;

import eu.dalmelia.loginlibrary.models.SendEmail;

/**
 * The host of the contact and password-change steps; each call carries the index of the step.
 */
public interface ContactsListener {
    /**
     * The step is over: {@code last} when it was the last one, {@code successful} its outcome,
     * with the contact type and the e-mail request chosen, if any.
     */
    void onContactAction(boolean last, boolean successful, int index, ContactTypes.ContactType contactType, SendEmail sendEmail);

    void onContactSelected(int index, ContactTypes.ContactType contactType);

    void onEmailSent(int index, boolean sent);

    void onStepSucceeded(int index);

    void onStepFailed(int index, String message);

    void onRememberLater();

    void onForgotPassword(int index);
}
