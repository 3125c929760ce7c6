/*
 * Wraps several LoginChoiceResponse entries as one LoginResponse, so callers can either take the
 * list or loop over the entries with for-each.
 */
package eu.dalmelia.loginlibrary.models;

import app.api.service.LoginResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class LoginMultipleChoiceResponse implements LoginResponse, Iterable<LoginChoiceResponse> {
    private final List<LoginChoiceResponse> mChoices;

    public LoginMultipleChoiceResponse(Collection<LoginChoiceResponse> choices) {
        // Copies the given collection, so later changes to the caller's collection do not reach
        // this response; a null collection throws NullPointerException.
        mChoices = new ArrayList<>(choices);
    }

    public List<LoginChoiceResponse> getChoices() {
        return mChoices;
    }

    @Override
    public Iterator<LoginChoiceResponse> iterator() {
        return mChoices.iterator();
    }
}
