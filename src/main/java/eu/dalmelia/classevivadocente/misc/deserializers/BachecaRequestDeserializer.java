/*
 * Builds the JSON body for a BachecaRequest by hand as a serializer. Only non-null fields are
 * written, under the keys "join", "text", "filename", "file" and "sign", so absent values are left
 * out rather than sent as JSON null.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import eu.dalmelia.classevivadocente.models.bacheca.BachecaRequest;

import java.lang.reflect.Type;

public class BachecaRequestDeserializer implements JsonSerializer<BachecaRequest> {
    @Override
    public JsonElement serialize(BachecaRequest bachecaRequest, Type type, JsonSerializationContext jsc) {
        JsonObject jsonObject = new JsonObject();
        // Each field is checked separately; a request with every field null becomes the empty
        // object {}.
        if (bachecaRequest.getJoin() != null) {
            jsonObject.addProperty("join", bachecaRequest.getJoin());
        }
        if (bachecaRequest.getText() != null) {
            jsonObject.addProperty("text", bachecaRequest.getText());
        }
        if (bachecaRequest.getFileName() != null) {
            // The key is the lowercase "filename", which differs from the getter's spelling.
            jsonObject.addProperty("filename", bachecaRequest.getFileName());
        }
        if (bachecaRequest.getFile() != null) {
            jsonObject.addProperty("file", bachecaRequest.getFile());
        }
        // isSign is compared with null, so it returns a Boolean object, and an unset flag is
        // omitted rather than sent as false.
        if (bachecaRequest.isSign() != null) {
            jsonObject.addProperty("sign", bachecaRequest.isSign());
        }
        return jsonObject;
    }
}
