/*
 * Base for Gson deserializers that keep the Gson instance given at construction, which subclasses
 * read through getGson.
 */
package eu.dalmelia.loginlibrary.misc.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;

public abstract class AbstractDeserializer<T> implements JsonDeserializer<T> {

    private Gson gson;

    public AbstractDeserializer(Gson gson) {
        this.gson = gson;
    }

    protected final Gson getGson() {
        return gson;
    }
}
