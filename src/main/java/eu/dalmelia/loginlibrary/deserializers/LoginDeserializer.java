/*
 * Gson deserializer that picks the LoginResponse subtype from the shape of the JSON. An object
 * with a "choices" key becomes a LoginMultipleChoiceResponse built from that array. Anything else
 * is read as a LoginPlainResponse. If either read throws JsonParseException, the same JSON is
 * deserialized as an ApiException and that is thrown.
 */
package eu.dalmelia.loginlibrary.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import app.api.error.ApiException;

import eu.dalmelia.loginlibrary.models.LoginChoiceResponse;
import eu.dalmelia.loginlibrary.models.LoginMultipleChoiceResponse;
import eu.dalmelia.loginlibrary.models.LoginPlainResponse;

import app.api.service.LoginResponse;

import java.lang.reflect.Type;
import java.util.List;

public class LoginDeserializer implements JsonDeserializer<LoginResponse> {
    @Override
    public LoginResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Only JsonParseException is caught; a non-object root or a non-array "choices" makes
        // getAsJsonObject or getAsJsonArray throw IllegalStateException, which passes through.
        try {
            // if has "choices" key, then Multiple Choices Auth
            if (json.getAsJsonObject().has("choices")) {
                // The TypeToken keeps the generic element type, so each array item is read as a
                // LoginChoiceResponse.
                List<LoginChoiceResponse> choices = context.deserialize(
                    json.getAsJsonObject().get("choices").getAsJsonArray(),
                    new TypeToken<List<LoginChoiceResponse>>() {}.getType());
                return new LoginMultipleChoiceResponse(choices);
            }

            return context.deserialize(json, LoginPlainResponse.class);
        } catch (JsonParseException exception) {
            // anything else is read as an error and thrown
            throw (ApiException) context.deserialize(json, ApiException.class);
        }
    }
}
