/*
 * Holds two deserializers. The outer one reads a teacher list from whichever known array key the
 * response carries, and the nested one unwraps a single attachment from an "item" object. Both
 * convert their unwrapped JSON with a Gson supplied at construction.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import eu.dalmelia.classevivadocente.models.Teacher;
import eu.dalmelia.classevivadocente.models.didattica.Attachment;

import java.lang.reflect.Type;
import java.util.List;

public class TeachersDeserializer extends AbstractDeserializer<List<Teacher>> {
    /**
     * Keys are tried in this order, so "didacticts" wins when a response has both.
     */
    private static final String[] listKeys = {"didacticts", "teachers"};

    public TeachersDeserializer(Gson gson) {
        super(gson);
    }

    @Override
    public List<Teacher> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The first key present ends the loop, so later keys are not examined.
        for (String k : listKeys) {
            if (json.getAsJsonObject().has(k)) {
                // A present key must hold an array; any other value makes getAsJsonArray throw.
                JsonArray jsonArray = json.getAsJsonObject().get(k).getAsJsonArray();
                Type type = new TypeToken<List<Teacher>>() {
                }.getType();
                return gson.fromJson(jsonArray, type);
            }
        }
        // Returns null, rather than an empty list, when the root object has neither key; a
        // non-object root throws before this point.
        return null;
    }

    /**
     * Standalone deserializer for a single Attachment, registered separately from the teacher
     * list.
     */
    public static class AttachmentDeserializer extends AbstractDeserializer<Attachment> {
        public AttachmentDeserializer(Gson gson) {
            super(gson);
        }

        @Override
        public Attachment deserialize(JsonElement je, Type itemType, JsonDeserializationContext jdc) {
            // The root must be an object whose "item" member is an object; a missing key causes a
            // NullPointerException.
            JsonObject object = je.getAsJsonObject().get("item").getAsJsonObject();
            return gson.fromJson(object, Attachment.class);
        }
    }
}
