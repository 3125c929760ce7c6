/*
 * Flattens a nested "students" array into one StudentStatus per status entry. Each student object
 * supplies studentId, classId and date, which are copied onto every entry of its statusList
 * together with that entry's evtId and statusCode. For example, two students with three and zero
 * statuses give three results, all from the first student.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import eu.dalmelia.classevivadocente.models.student.StudentStatus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StudentStatusDeserializer extends AbstractDeserializer<List<StudentStatus>> {

    public StudentStatusDeserializer(Gson gson) {
        super(gson);
    }

    @Override
    public List<StudentStatus> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<StudentStatus> studentStatusList = new ArrayList<>();
        // The root must be an object with a "students" array; an empty array returns an empty
        // list.
        JsonArray array = json.getAsJsonObject().get("students").getAsJsonArray();
        for (JsonElement el : array) {
            JsonObject object = el.getAsJsonObject();
            // studentId and classId are required on every student object, since get on a missing
            // key returns null and getAsInt then throws.
            int studentId = object.get("studentId").getAsInt();
            int classId = object.get("classId").getAsInt();
            // The date goes through the injected Gson, so that instance's Date handling decides
            // the result; a missing "date" key gives a null date.
            Date date = gson.fromJson(object.get("date"), Date.class);
            // A student without "statusList" gives null here, and the loop below then throws; an
            // empty list adds nothing for that student.
            JsonArray al = object.getAsJsonArray("statusList");
            for (JsonElement e : al) {
                int eventId = e.getAsJsonObject().get("evtId").getAsInt();
                // statusCode is mapped to the Status enum by the injected Gson.
                StudentStatus.Status status = gson.fromJson(e.getAsJsonObject().get("statusCode"), StudentStatus.Status.class);
                // The shared student fields are set on each entry, so every status becomes a
                // separate record.
                studentStatusList.add(new StudentStatus.Builder().eventId(eventId).status(status)
                        .studentId(studentId).classId(classId).date(date).build());
            }
        }
        return studentStatusList;
    }
}
