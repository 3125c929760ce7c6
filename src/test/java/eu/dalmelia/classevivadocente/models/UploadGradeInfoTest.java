/*
 * Builds an UploadGradeInfo for one student and serialises it with plain Gson to check the request
 * body. The grade row carries the student, the evtCode given to addGrade and the level's display
 * and decimal values, and each skill in the map becomes a nested entry with evtCode GRV2 and its
 * scale value's fields. body(true) repeats this with skillsOnly set, where the row keeps its
 * skills but has neither displayValue nor decimalValue.
 */
package eu.dalmelia.classevivadocente.models;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eu.dalmelia.classevivadocente.models.components.Level;
import eu.dalmelia.classevivadocente.models.student.Student;

/** The grade body (E26–E28): a level's values per student, each skill as a GRV2 sub-grade, none of the value when only skills are sent. */
@RunWith(RobolectricTestRunner.class)
public class UploadGradeInfoTest {

    private static final Gson GSON = new Gson();

    private static JsonObject body(boolean skillsOnly) {
        // Level and ScaleValue both have decimal 7, so the 7.0 checks do not tell them apart;
        // their display values, "Intermedio" and "B", do.
        Level level = GSON.fromJson("{\"decimalValue\":7,\"displayValue\":\"Intermedio\"}", Level.class);
        Skill skill = GSON.fromJson("{\"skillId\":9101}", Skill.class);
        ScaleValue value = GSON.fromJson("{\"displayValue\":\"B\",\"decimalValue\":7}", ScaleValue.class);
        // Every builder field is fixed; only skillsOnly differs between the two calls.
        UploadGradeInfo info = new UploadGradeInfo.Builder().classType(Classe.ClassType.C).classId(101).subjectId(201)
                .displayPos(3).componentPos(2).periodPos(1).skillsOnly(skillsOnly).build();
        info.addGrade(Grade.EvtCode.GRV0, GSON.fromJson("{\"studentId\":1001}", Student.class), level, Collections.singletonMap(skill, value));
        return GSON.toJsonTree(info).getAsJsonObject();
    }

    @Test
    public void eachStudentCarriesItsLevelAndSkillsUnlessOnlySkillsAreSent() {
        JsonObject grade = body(false).getAsJsonArray("grades").get(0).getAsJsonObject();
        // Joining the four fields into one string compares them in a single assert; getAsDouble
        // turns the integer 7 into 7.0.
        assertEquals("1001 GRV0 Intermedio 7.0", grade.get("studentId").getAsInt() + " " + grade.get("evtCode").getAsString()
                + " " + grade.get("displayValue").getAsString() + " " + grade.get("decimalValue").getAsDouble());
        JsonObject skill = grade.getAsJsonArray("skills").get(0).getAsJsonObject();
        assertEquals("9101 GRV2 B 7.0", skill.get("skillId").getAsInt() + " " + skill.get("evtCode").getAsString()
                + " " + skill.get("displayValue").getAsString() + " " + skill.get("decimalValue").getAsDouble());

        JsonObject skillsOnly = body(true);
        grade = skillsOnly.getAsJsonArray("grades").get(0).getAsJsonObject();
        assertEquals(true, skillsOnly.get("skillsOnly").getAsBoolean());
        // has tests for the keys themselves; plain Gson omits null fields by default, so the check
        // fails if either key is written at all.
        assertEquals(false, grade.has("displayValue") || grade.has("decimalValue"));
        assertEquals(1, grade.getAsJsonArray("skills").size());
    }
}
