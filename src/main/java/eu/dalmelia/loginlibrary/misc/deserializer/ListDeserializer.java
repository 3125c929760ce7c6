/*
 * Gson deserializer that reads a list in one of two ways. It reads the element itself when
 * tryDirectArray is set and the element is an array. Otherwise it reads the array stored under key
 * in an object. Both parses use the Gson from the base class with the requested type, not the
 * context.
 */
package eu.dalmelia.loginlibrary.misc.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

public final class ListDeserializer<T> extends AbstractDeserializer<List<? extends T>> {

    private String key;
    private boolean tryDirectArray;

    /**
     * tryDirectArray lets an element that is already the array be read before the key is looked up.
     */
    public ListDeserializer(Gson gson, String key, boolean tryDirectArray) {
        super(gson);
        this.key = key;
        this.tryDirectArray = tryDirectArray;
    }

    @Override
    public List<T> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Null input or a null context is rejected before any parsing; the context is otherwise
        // unused.
        if (json == null) {
            throw new JsonParseException("JSON Element is null.");
        }

        if (context == null) {
            throw new JsonParseException("JSON Deserialization context is null.");
        }

        // the element may already be the array itself
        if (tryDirectArray && json.isJsonArray() == true) {
            try {
                // A failed direct parse is dropped and the key lookup follows, where
                // getAsJsonObject on an array throws IllegalStateException.
                return getGson().fromJson(json.getAsJsonArray(), typeOfT);
            } catch (JsonParseException ignored) {

            }
        }

        // For key "items" and {"items":[...]} the array is found; an absent key gives null and the
        // exception below, while a non-array value makes getAsJsonArray throw
        // IllegalStateException.
        final JsonElement nestedElement = json.getAsJsonObject().get(key);
        final JsonArray nestedJsonObject = nestedElement == null ? null : nestedElement.getAsJsonArray();

        if (nestedJsonObject == null) {
            throw new JsonParseException("The key '" + key + "' is not found in the JsonObject.");
        }

        return getGson().fromJson(nestedJsonObject, typeOfT);
    }
}
