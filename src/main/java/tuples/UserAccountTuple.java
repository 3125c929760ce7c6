package tuples;

import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.network.ChoiceResponse;
import eu.dalmelia.classevivadocente.models.network.PlainResponse;

/**
 * A stored user with one of its accounts: the chosen identity (null for a single-identity user)
 * and the plain response holding its token.
 */
public final class UserAccountTuple {

    private final User user;
    private final ChoiceResponse account;
    private final PlainResponse plainResponse;

    /**
     * Nothing is checked here. The three values are only carried together.
     */
    public UserAccountTuple(User user, ChoiceResponse account, PlainResponse plainResponse) {
        this.user = user;
        this.account = account;
        this.plainResponse = plainResponse;
    }

    public User getUser() {
        return user;
    }

    /**
     * This is null for a user with a single identity.
     */
    public ChoiceResponse getAccount() {
        return account;
    }

    public PlainResponse getPlainResponse() {
        return plainResponse;
    }
}
