package eu.dalmelia.loginlibrary.models.providers;

/**
 * An identity provider offered for a country's sign-in; LoginCountry holds a list of them.
 */
public class LoginIdentityProvider {
}
