package contacts;

/**
 * A contact of the user (an e-mail address or a telephone number) that a recovery code can be
 * sent to.
 */
public interface ContactItem {
}
