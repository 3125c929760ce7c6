/*
 * Turns a response object into a list of Card items by walking its "cards" array and converting
 * each element with a fresh default Gson.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import eu.dalmelia.classevivadocente.models.Card;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CardsDeserializer implements JsonDeserializer<List<Card>> {
    @Override
    public List<Card> deserialize(JsonElement je, Type itemType, JsonDeserializationContext jdc) {
        List<Card> cards = new ArrayList<>();
        // A missing "cards" key makes getAsJsonArray run on null and throw; an empty array gives
        // an empty list.
        JsonArray jsonArray = je.getAsJsonObject().get("cards").getAsJsonArray();
        for (JsonElement j : jsonArray) {
            // The default Gson has none of the injected adapters, so Card fields use Gson's
            // built-in conversions only.
            Card c = new GsonBuilder().create().fromJson(j, Card.class);
            cards.add(c);
        }
        return cards;
    }
}
