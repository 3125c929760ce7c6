/*
 * Gson deserializer that reads a T from the object stored under key in a JSON object. When
 * fallbackToRoot is set and the key is absent, it first tries to read the whole object as T.
 * Parsing uses the Gson held by the base class.
 */
package eu.dalmelia.loginlibrary.misc.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class ObjectDeserializer<T> extends AbstractDeserializer<T> {

    private final String key;
    private final boolean fallbackToRoot;

    public ObjectDeserializer(Gson gson, String key) {
        // The two-argument form turns root fallback on.
        this(gson, key, true);
    }

    public ObjectDeserializer(Gson gson, String key, boolean fallbackToRoot) {
        super(gson);

        this.key = key;
        this.fallbackToRoot = fallbackToRoot;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        if (json == null) {
            throw new JsonParseException("JSON Element is null.");
        }

        if (context == null) {
            throw new JsonParseException("JSON Deserialization context is null.");
        }

        // A non-object element makes getAsJsonObject throw IllegalStateException, not
        // JsonParseException.
        final JsonObject jsonObject = json.getAsJsonObject();

        // without the key, try to read the whole object
        if (fallbackToRoot && (jsonObject == null || jsonObject.get(key) == null)) {
            try {
                return getGson().fromJson(jsonObject, typeOfT);
            } catch (JsonParseException ignored) {

            }
        }

        final JsonElement nestedElement = jsonObject == null ? null : jsonObject.get(key);
        // A value under key that is not an object makes getAsJsonObject throw
        // IllegalStateException.
        final JsonObject nestedJsonObject = nestedElement == null ? null : nestedElement.getAsJsonObject();

        if (nestedJsonObject == null) {
            throw new JsonParseException("The key '" + key + "' is not found in the JsonObject.");
        }

        return getGson().fromJson(nestedJsonObject, typeOfT);
    }
}
