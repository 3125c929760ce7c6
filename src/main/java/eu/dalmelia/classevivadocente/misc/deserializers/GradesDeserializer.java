/*
 * Turns a response object into a list of Grade items by converting its "grades" array with the
 * injected Gson.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import eu.dalmelia.classevivadocente.models.Grade;

import java.lang.reflect.Type;
import java.util.List;

public class GradesDeserializer extends AbstractDeserializer<List<Grade>> {

    public GradesDeserializer(Gson gson) {
        super(gson);
    }

    @Override
    public List<Grade> deserialize(JsonElement je, Type itemType, JsonDeserializationContext jdc) {
        // The root must be an object with a "grades" array; an empty array yields an empty list.
        JsonArray jsonArray = je.getAsJsonObject().get("grades").getAsJsonArray();

        // TypeToken preserves the generic type so each element becomes a Grade rather than a
        // generic map.
        Type type = new TypeToken<List<Grade>>() {}.getType();
        return gson.fromJson(jsonArray, type);
    }
}
