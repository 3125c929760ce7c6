/*
 * Turns a response object into a list of Agenda items by taking its "agenda" array and converting
 * it with the injected Gson.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import eu.dalmelia.classevivadocente.models.Agenda;

import java.lang.reflect.Type;
import java.util.List;

public class AgendaDeserializer extends AbstractDeserializer<List<Agenda>> {

    public AgendaDeserializer(Gson gson) {
        super(gson);
    }

    @Override
    public List<Agenda> deserialize(JsonElement je, Type itemType, JsonDeserializationContext jdc) {
        // The root must be a JSON object holding an "agenda" array; a missing key gives a
        // NullPointerException, and a non-object root makes Gson throw IllegalStateException.
        JsonArray jsonArray = je.getAsJsonObject().get("agenda").getAsJsonArray();

        // An anonymous TypeToken keeps the element type List<Agenda> at runtime, which plain
        // List.class would lose to erasure.
        Type type = new TypeToken<List<Agenda>>() {
        }.getType();
        return gson.fromJson(jsonArray, type);
    }
}
