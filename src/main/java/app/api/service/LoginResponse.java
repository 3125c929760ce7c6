package app.api.service;

/**
 * A body of the login call: either a plain response with one identity or a list of identities to
 * choose from.
 */
public interface LoginResponse {
}
