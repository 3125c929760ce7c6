/*
 * Produces a list of Justification items from either a bare JSON array or an object that wraps the
 * array under "events", converting it with the injected Gson.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import eu.dalmelia.classevivadocente.models.Justification;

import java.lang.reflect.Type;
import java.util.List;

public class JustificationsDeserializer extends AbstractDeserializer<List<Justification>> {

    public JustificationsDeserializer(Gson gson) {
        super(gson);
    }

    @Override
    public List<Justification> deserialize(JsonElement je, Type itemType, JsonDeserializationContext jdc) {
        // The element is used as-is when it is not an object, so a top-level array passes straight
        // to Gson.
        JsonElement jsonArray = je;
        if (je.isJsonObject()) {
            // For an object root, "events" must exist and be an array, or the call throws.
            jsonArray = je.getAsJsonObject().get("events").getAsJsonArray();
        }
        // The TypeToken keeps List<Justification> at runtime for Gson.
        Type type = new TypeToken<List<Justification>>() {
        }.getType();
        return gson.fromJson(jsonArray, type);
    }
}
