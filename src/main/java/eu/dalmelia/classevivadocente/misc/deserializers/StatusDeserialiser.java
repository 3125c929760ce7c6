/*
 * Unwraps the "status" object from a response and converts it to a StatusResponse with the
 * injected Gson.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import eu.dalmelia.classevivadocente.models.network.StatusResponse;

import java.lang.reflect.Type;

public class StatusDeserialiser extends AbstractDeserializer<StatusResponse> {

    public StatusDeserialiser(Gson gson) {
        super(gson);
    }

    @Override
    public StatusResponse deserialize(JsonElement je, Type itemType, JsonDeserializationContext jdc) {
        // The root must be an object whose "status" member is an object; a missing key throws a
        // NullPointerException, and other shapes throw IllegalStateException.
        JsonObject jsonObject = je.getAsJsonObject().get("status").getAsJsonObject();

        return gson.fromJson(jsonObject, StatusResponse.class);
    }
}
