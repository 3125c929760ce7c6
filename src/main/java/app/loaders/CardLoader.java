/*
 * Reads the stored card for the current user's identity on a local load and saves any card
 * returned by the network before handing it to the callback. Storage work goes through
 * runInBackground and callbacks through runOnMain. No ETag is persisted, so saveETag does nothing.
 */
package app.loaders;

import android.content.Context;

import app.quaveza.api.TeacherApi;
import app.core.StringUtils;
import eu.dalmelia.classevivadocente.models.Card;
import retrofit2.Call;

public class CardLoader extends ApiLoader<Card, TeacherApi> {

    public CardLoader (Context context, ApiProvider<TeacherApi> api) {
        super(context, api);
    }

    @Override
    void loadLocal () {
        runInBackground(this::loadCard);
    }

    @Override
    public void onResult (String eTag, int code, Card data) {
        runInBackground(() -> saveCard(data));
    }

    @Override
    public void saveETag (String eTag) {
    }

    @Override
    public Call<Card> create (String eTag) {
        return getApi().getCard("", eTag);
    }

    @Override
    public CardLoader clone () {
        return new CardLoader(context, apiProvider);
    }

    private void loadCard () {
        String studentId = StringUtils.stripOuterChars(storage.getUser().getIdentity());
        // If stripOuterChars yields null, the method returns early and no callback fires for this
        // local load.
        if (studentId == null) return;
        Card card = storage.getCard(studentId);
        runOnMain(() -> notifyCardLoaded(card));
    }

    private void deliverCard (Card card) {
        if (callback != null) callback.onResult(card);
    }

    private void saveCard (Card card) {
        // The card is saved before delivery is queued, so the callback only sees it once it is
        // stored.
        card.save();
        runOnMain(() -> deliverCard(card));
    }

    private void notifyCardLoaded (Card card) {
        if (callback != null) callback.onResult(card);
    }
}
