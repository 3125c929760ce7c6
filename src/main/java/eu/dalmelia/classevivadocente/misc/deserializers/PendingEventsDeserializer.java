/*
 * Turns the "withPendingEvents" array of plain numbers into PendingEvent objects, building one
 * object from each number.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import eu.dalmelia.classevivadocente.models.PendingEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PendingEventsDeserializer implements JsonDeserializer<List<PendingEvent>> {
    @Override
    public List<PendingEvent> deserialize(JsonElement je, Type itemType, JsonDeserializationContext jdc) {
        List<PendingEvent> pe = new ArrayList<>();
        // The root must be an object whose "withPendingEvents" member is an array; an empty array
        // gives an empty list.
        JsonArray jsonArray = je.getAsJsonObject().get("withPendingEvents").getAsJsonArray();
        for (JsonElement j : jsonArray) {
            // Each element must be convertible by getAsInt; an object or array element throws. For
            // example, [3, 7] yields two PendingEvents built from 3 and 7.
            PendingEvent p = new PendingEvent(j.getAsInt());
            pe.add(p);
        }
        return pe;
    }
}
