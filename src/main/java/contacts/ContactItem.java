package contacts;

/**
 * A recovery contact of a user (an e-mail address or a telephone number) shown in the contacts list.
 */
public interface ContactItem {
}
