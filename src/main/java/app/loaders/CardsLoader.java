/*
 * Fetches the card list over TeacherApi, saves it to local storage on a worker thread and then
 * hands it to the callback on the main thread. Only remote loading works: loadLocal throws, so
 * OFFLINE fails, and FETCH fails right after starting its request, both with
 * UnsupportedOperationException.
 */
package app.loaders;

import android.content.Context;

import app.quaveza.api.TeacherApi;

import eu.dalmelia.classevivadocente.models.Card;

import java.util.List;

/**
 * Loads list of {@link Card} from {@linkplain TeacherApi#getCards(String, String)} and store them.
 */
public class CardsLoader extends ApiLoader<List<Card>, TeacherApi> {

  public CardsLoader(Context context, ApiProvider<TeacherApi> providerApi) {
    super(context, providerApi);
  }

  @Override
  public void saveETag(String eTag) {

  }

  private void deliverResult(List<Card> result) {
    if (callback != null) {
      callback.onResult(result);
    }
  }

  private void storeAndDeliver(final List<Card> cards) {
    storage.saveCards(cards);
    runOnMain(() -> deliverResult(cards));
  }

  @Override
  public retrofit2.Call<List<Card>> create(String eTag) {
    retrofit2.Call<List<Card>> call = getApi().getCards("", eTag);
    return call;
  }

  @Override
  void loadLocal() {
    throw new UnsupportedOperationException();
  }

  @Override
  public CardsLoader clone() {
    return new CardsLoader(context, apiProvider);
  }

  @Override
  public void onResult(String eTag, int code, List<Card> envelope) {
    // Storage work runs off the main thread, and storeAndDeliver posts the delivery back to the
    // main thread.
    runInBackground(() -> storeAndDeliver(envelope));
  }

}
