/*
 * Turns a response object into a list of Classe items by converting its "classes" array with the
 * injected Gson.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import eu.dalmelia.classevivadocente.models.Classe;

import java.lang.reflect.Type;
import java.util.List;

public class ClassesDeserializer extends AbstractDeserializer<List<Classe>> {

    public ClassesDeserializer(Gson gson) {
        super(gson);
    }

    @Override
    public List<Classe> deserialize(JsonElement je, Type itemType, JsonDeserializationContext jdc) {
        // The root must be an object with a "classes" array, or a NullPointerException or
        // IllegalStateException follows.
        JsonArray jsonArray = je.getAsJsonObject().get("classes").getAsJsonArray();

        // TypeToken carries the generic element type so Gson builds Classe objects rather than
        // maps.
        Type type = new TypeToken<List<Classe>>() {}.getType();
        return gson.fromJson(jsonArray, type);
    }
}
