/*
 * Base for Gson deserializers that unwrap part of a response and hand it to a Gson instance
 * supplied by the caller.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;

public abstract class AbstractDeserializer<T> implements JsonDeserializer<T> {
    /**
     * Used by subclasses to turn the unwrapped JSON into model objects.
     */
    Gson gson;

    public AbstractDeserializer(Gson gson) {
        this.gson = gson;
    }
}
