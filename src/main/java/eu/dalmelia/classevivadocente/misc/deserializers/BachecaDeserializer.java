/*
 * Turns a response object into a list of Bacheca items by walking its "items" array and converting
 * each element on its own.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import eu.dalmelia.classevivadocente.models.bacheca.Bacheca;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BachecaDeserializer implements JsonDeserializer<List<Bacheca>> {
    @Override
    public List<Bacheca> deserialize(JsonElement je, Type itemType, JsonDeserializationContext jdc) {
        List<Bacheca> bacheche = new ArrayList<>();
        // The root must be an object with an "items" array; an empty array gives an empty list.
        JsonArray jsonArray = je.getAsJsonObject().get("items").getAsJsonArray();
        for (JsonElement j : jsonArray) {
            // A fresh default Gson is built for each element, so no custom adapters, such as the
            // Date one, apply to Bacheca fields.
            Bacheca b = new GsonBuilder().create().fromJson(j, Bacheca.class);
            bacheche.add(b);
        }
        return bacheche;
    }
}
