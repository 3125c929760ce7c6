/*
 * Unwraps the single "card" object from a response and converts it to a Card with the injected
 * Gson.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import eu.dalmelia.classevivadocente.models.Card;

import java.lang.reflect.Type;

public class CardDeserializer extends AbstractDeserializer<Card> {

    public CardDeserializer(Gson gson) {
        super(gson);
    }

    @Override
    public Card deserialize(JsonElement je, Type itemType, JsonDeserializationContext jdc) {
        // The root must be an object whose "card" member is itself an object; otherwise Gson
        // throws, or a NullPointerException occurs if the key is missing.
        JsonObject object = je.getAsJsonObject().get("card").getAsJsonObject();
        return gson.fromJson(object, Card.class);
    }
}
