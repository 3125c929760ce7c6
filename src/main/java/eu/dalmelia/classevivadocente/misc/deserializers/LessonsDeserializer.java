/*
 * Turns a response object into a list of Lesson items by converting its "lessons" array with the
 * injected Gson.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import eu.dalmelia.classevivadocente.models.Lesson;

import java.lang.reflect.Type;
import java.util.List;

public class LessonsDeserializer extends AbstractDeserializer<List<Lesson>> {

    public LessonsDeserializer(Gson gson) {
        super(gson);
    }

    @Override
    public List<Lesson> deserialize(JsonElement je, Type itemType, JsonDeserializationContext jdc) {
        // The root must be an object with a "lessons" array; a missing key throws a
        // NullPointerException.
        JsonArray jsonArray = je.getAsJsonObject().get("lessons").getAsJsonArray();

        // TypeToken keeps the List<Lesson> element type, which erasure would otherwise drop.
        Type type = new TypeToken<List<Lesson>>() {}.getType();
        return gson.fromJson(jsonArray, type);
    }
}
