/*
 * Turns a response object into a list of Student items by converting its "students" array with the
 * injected Gson.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import eu.dalmelia.classevivadocente.models.student.Student;

import java.lang.reflect.Type;
import java.util.List;

public class StudentsDeserializer extends AbstractDeserializer<List<Student>> {

    public StudentsDeserializer(Gson gson) {
        super(gson);
    }

    @Override
    public List<Student> deserialize(JsonElement je, Type itemType, JsonDeserializationContext jdc) {

        // The root must be an object with a "students" array, or a NullPointerException or
        // IllegalStateException follows.
        JsonArray jsonArray = je.getAsJsonObject().get("students").getAsJsonArray();

        // TypeToken records List<Student> so Gson builds Student elements rather than generic
        // maps.
        Type type = new TypeToken<List<Student>>() {}.getType();
        return gson.fromJson(jsonArray, type);
    }
}
