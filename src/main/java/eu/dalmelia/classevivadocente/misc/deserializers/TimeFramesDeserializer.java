/*
 * Turns a response object into a list of Timeframes items by converting its "timeframes" array
 * with the injected Gson.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import eu.dalmelia.classevivadocente.models.Timeframes;

import java.lang.reflect.Type;
import java.util.List;

public class TimeFramesDeserializer extends AbstractDeserializer<List<Timeframes>> {

    public TimeFramesDeserializer(Gson gson) {
        super(gson);
    }

    @Override
    public List<Timeframes> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The root must be an object with a "timeframes" array; a missing key throws a
        // NullPointerException, and an empty array gives an empty list.
        JsonArray jsonArray = json.getAsJsonObject().get("timeframes").getAsJsonArray();

        // The anonymous TypeToken keeps List<Timeframes> so Gson knows the element type at
        // runtime.
        Type type = new TypeToken<List<Timeframes>>() {
        }.getType();
        return gson.fromJson(jsonArray, type);
    }
}
