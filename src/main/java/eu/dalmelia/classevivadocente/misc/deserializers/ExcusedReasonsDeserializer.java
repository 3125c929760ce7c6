/*
 * Turns a response object into a list of ExcusedReason items by converting its "excusedreasons"
 * array with the injected Gson.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import eu.dalmelia.classevivadocente.models.student.ExcusedReason;

import java.lang.reflect.Type;
import java.util.List;

public class ExcusedReasonsDeserializer extends AbstractDeserializer<List<ExcusedReason>> {

    public ExcusedReasonsDeserializer(Gson gson) {
        super(gson);
    }

    @Override
    public List<ExcusedReason> deserialize(JsonElement je, Type itemType, JsonDeserializationContext jdc) {
        // The key is all lowercase; a response lacking it causes a NullPointerException, and a
        // non-object root causes IllegalStateException.
        JsonArray jsonArray = je.getAsJsonObject().get("excusedreasons").getAsJsonArray();

        // The anonymous TypeToken subclass records List<ExcusedReason> so the element type
        // survives erasure.
        Type type = new TypeToken<List<ExcusedReason>>() {
        }.getType();
        return gson.fromJson(jsonArray, type);
    }
}
