/*
 * Produces a list of LessonType items from whichever of two arrays the response carries,
 * "lessontypes" or "sctelessontypes", converting it with the injected Gson.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import eu.dalmelia.classevivadocente.models.LessonType;

import java.lang.reflect.Type;
import java.util.List;

public class LessonTypeDeserializer extends AbstractDeserializer<List<LessonType>> {
    public LessonTypeDeserializer(Gson gson) {
        super(gson);
    }

    @Override
    public List<LessonType> deserialize(JsonElement je, Type itemType, JsonDeserializationContext jdc) {
        JsonArray jsonArray;
        // "lessontypes" is preferred; if both keys are present, "sctelessontypes" is ignored.
        if (je.getAsJsonObject().has("lessontypes")) {
            jsonArray = je.getAsJsonObject().get("lessontypes").getAsJsonArray();
            Type type = new TypeToken<List<LessonType>>() {
            }.getType();
            return gson.fromJson(jsonArray, type);
        } else {
            // Reached only when "lessontypes" is absent, so this key must then exist; with neither
            // key present, getAsJsonArray runs on null and throws a NullPointerException.
            jsonArray = je.getAsJsonObject().get("sctelessontypes").getAsJsonArray();
            // Both branches use the same target type, so each element maps to LessonType whichever
            // key supplied it.
            Type type = new TypeToken<List<LessonType>>() {
            }.getType();
            return gson.fromJson(jsonArray, type);
        }
    }
}
