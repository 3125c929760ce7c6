/*
 * Gives the api's Retrofit converter one Gson that maps each answer type to its own deserializer.
 * BaseApplication calls create each time it rebuilds the api, so every rebuild gets fresh
 * instances. The only state shared between deserializers is the payload Gson handed to most of
 * them.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import eu.dalmelia.classevivadocente.models.Agenda;
import eu.dalmelia.classevivadocente.models.Card;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.Justification;
import eu.dalmelia.classevivadocente.models.Lesson;
import eu.dalmelia.classevivadocente.models.LessonType;
import eu.dalmelia.classevivadocente.models.Note;
import eu.dalmelia.classevivadocente.models.PendingEvent;
import eu.dalmelia.classevivadocente.models.Teacher;
import eu.dalmelia.classevivadocente.models.Timeframes;
import eu.dalmelia.classevivadocente.models.bacheca.Bacheca;
import eu.dalmelia.classevivadocente.models.bacheca.BachecaRequest;
import eu.dalmelia.classevivadocente.models.didattica.Attachment;
import eu.dalmelia.classevivadocente.models.network.StatusResponse;
import eu.dalmelia.classevivadocente.models.student.ExcusedReason;
import eu.dalmelia.classevivadocente.models.student.Student;
import eu.dalmelia.classevivadocente.models.student.StudentStatus;

import java.util.Date;
import java.util.List;

/**
 * Builds the Gson of the register server's api: each answer's envelope is opened by its
 * deserializer, which reads the payload with a plain Gson that only knows dates.
 */
public final class GsonFactory {

    /**
     * No instances are made; create is the only entry point.
     */
    private GsonFactory() {
    }

    public static Gson create() {
        // The payload Gson knows only dates. A deserializer that read its inner array through the
        // outer Gson, for example as List<Agenda>, would reach itself again, so it is handed this
        // Gson instead.
        Gson payload = new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).create();
        // Gson picks these adapters by the exact type requested, so each TypeToken must match the
        // declared type; an ArrayList<Agenda> or an array type would bypass the deserializer. Date
        // is registered here as well as in payload, so a date parses the same way at either level.
        // Four deserializers take no payload Gson, and Attachment uses a class nested in
        // TeachersDeserializer.
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(BachecaRequest.class, new BachecaRequestDeserializer())
                .registerTypeAdapter(new TypeToken<List<Agenda>>() {}.getType(), new AgendaDeserializer(payload))
                .registerTypeAdapter(new TypeToken<List<Bacheca>>() {}.getType(), new BachecaDeserializer())
                .registerTypeAdapter(Card.class, new CardDeserializer(payload))
                .registerTypeAdapter(new TypeToken<List<Card>>() {}.getType(), new CardsDeserializer())
                .registerTypeAdapter(new TypeToken<List<Classe>>() {}.getType(), new ClassesDeserializer(payload))
                .registerTypeAdapter(new TypeToken<List<ExcusedReason>>() {}.getType(), new ExcusedReasonsDeserializer(payload))
                .registerTypeAdapter(new TypeToken<List<Grade>>() {}.getType(), new GradesDeserializer(payload))
                .registerTypeAdapter(new TypeToken<List<Justification>>() {}.getType(), new JustificationsDeserializer(payload))
                .registerTypeAdapter(new TypeToken<List<LessonType>>() {}.getType(), new LessonTypeDeserializer(payload))
                .registerTypeAdapter(new TypeToken<List<Lesson>>() {}.getType(), new LessonsDeserializer(payload))
                .registerTypeAdapter(new TypeToken<List<Note>>() {}.getType(), new NotesDeserializer(payload))
                .registerTypeAdapter(new TypeToken<List<PendingEvent>>() {}.getType(), new PendingEventsDeserializer())
                .registerTypeAdapter(StatusResponse.class, new StatusDeserialiser(payload))
                .registerTypeAdapter(new TypeToken<List<StudentStatus>>() {}.getType(), new StudentStatusDeserializer(payload))
                .registerTypeAdapter(new TypeToken<List<Student>>() {}.getType(), new StudentsDeserializer(payload))
                .registerTypeAdapter(new TypeToken<List<Teacher>>() {}.getType(), new TeachersDeserializer(payload))
                .registerTypeAdapter(Attachment.class, new TeachersDeserializer.AttachmentDeserializer(payload))
                .registerTypeAdapter(new TypeToken<List<Timeframes>>() {}.getType(), new TimeFramesDeserializer(payload))
                .create();
    }
}
