/*
 * Turns a response object into a list of Note items by converting its "notes" array with the
 * injected Gson.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import eu.dalmelia.classevivadocente.models.Note;

import java.lang.reflect.Type;
import java.util.List;

public class NotesDeserializer extends AbstractDeserializer<List<Note>> {

    public NotesDeserializer(Gson gson) {
        super(gson);
    }

    @Override
    public List<Note> deserialize(JsonElement je, Type itemType, JsonDeserializationContext jdc) {
        // A missing "notes" key throws a NullPointerException, and a non-object root throws
        // IllegalStateException; an empty array gives an empty list.
        JsonArray jsonArray = je.getAsJsonObject().get("notes").getAsJsonArray();

        // The anonymous subclass captures List<Note> for Gson at runtime.
        Type type = new TypeToken<List<Note>>() {
        }.getType();
        return gson.fromJson(jsonArray, type);
    }
}
