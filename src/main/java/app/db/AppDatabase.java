/*
 * Defines the single ORM database the app opens: its name, its version and the model adapters the
 * ORM may use. The constructor builds one adapter per model table, including the request-entry
 * adapter from the request package, and adds each to the holder it is given. init builds a fresh
 * holder and this definition, then hands both to FlowManager. From then on FlowManager answers for
 * any registered model through this definition, and the three overrides give it the name, the
 * version and the class the database is filed under.
 */
package app.db;

import android.content.Context;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;

import eu.dalmelia.classevivadocente.models.Agenda_Table;
import eu.dalmelia.classevivadocente.models.Card_Table;
import eu.dalmelia.classevivadocente.models.Classe_Table;
import eu.dalmelia.classevivadocente.models.ContentsDiary_Table;
import eu.dalmelia.classevivadocente.models.FileReference_Table;
import eu.dalmelia.classevivadocente.models.Grade_Table;
import eu.dalmelia.classevivadocente.models.Justification_Table;
import eu.dalmelia.classevivadocente.models.LessonType_Table;
import eu.dalmelia.classevivadocente.models.Lesson_Table;
import eu.dalmelia.classevivadocente.models.Mdn_Table;
import eu.dalmelia.classevivadocente.models.NetworkRequestsInterval_Table;
import eu.dalmelia.classevivadocente.models.Note_Table;
import eu.dalmelia.classevivadocente.models.Options_Table;
import eu.dalmelia.classevivadocente.models.PendingEvent_Table;
import eu.dalmelia.classevivadocente.models.ScaleValue_Table;
import eu.dalmelia.classevivadocente.models.Scale_Table;
import eu.dalmelia.classevivadocente.models.Skill_Table;
import eu.dalmelia.classevivadocente.models.StudentProfile_Table;
import eu.dalmelia.classevivadocente.models.Subject_Table;
import eu.dalmelia.classevivadocente.models.Teacher_Table;
import eu.dalmelia.classevivadocente.models.Timeframes_Table;
import eu.dalmelia.classevivadocente.models.User_Table;
import eu.dalmelia.classevivadocente.models.bacheca.Attachment_Table;
import eu.dalmelia.classevivadocente.models.bacheca.BachecaItem_Table;
import eu.dalmelia.classevivadocente.models.bacheca.BachecaReply_Table;
import eu.dalmelia.classevivadocente.models.bacheca.Bacheca_Table;
import eu.dalmelia.classevivadocente.models.components.Component_Table;
import eu.dalmelia.classevivadocente.models.components.Level_Table;
import eu.dalmelia.classevivadocente.models.components.Period_Table;
import eu.dalmelia.classevivadocente.models.didattica.AttachedTo_Table;
import eu.dalmelia.classevivadocente.models.didattica.Content_Table;
import eu.dalmelia.classevivadocente.models.didattica.Folder_Table;
import eu.dalmelia.classevivadocente.models.didattica.SharedWith_Table;
import eu.dalmelia.classevivadocente.models.network.ChoiceResponse_Table;
import eu.dalmelia.classevivadocente.models.network.PlainResponse_Table;
import eu.dalmelia.classevivadocente.models.student.ExcusedReason_Table;
import eu.dalmelia.classevivadocente.models.student.StudentClass_Table;
import eu.dalmelia.classevivadocente.models.student.StudentHourStatus_Table;
import eu.dalmelia.classevivadocente.models.student.StudentStatus_Table;
import eu.dalmelia.classevivadocente.models.student.Student_Table;
import request.RequestEntryAdapter;

/**
 * The app's one database: every model's adapter, registered with the ORM. DataRepository names it
 * when it asks FlowManager for the database.
 */
public class AppDatabase extends DatabaseDefinition {

    /**
     * Returned by getDatabaseName, so the ORM opens the database under this name; a different name
     * would point the app at a different database than the one already on the device.
     */
    public static final String NAME = "DataRepository";

    /**
     * Returned by getDatabaseVersion; the open helper compares it with the version stored in an
     * existing database to decide whether an upgrade runs.
     */
    public static final int VERSION = 1;

    /**
     * Each adapter is built with this definition, and some also with the holder, as their
     * constructors require, then added to the holder. A model not added here has no adapter the
     * ORM can find.
     */
    public AppDatabase(DatabaseHolder holder) {
        addModelAdapter(new Agenda_Table(holder, this), holder);
        addModelAdapter(new Card_Table(holder, this), holder);
        // Adapters whose constructor takes only the definition go into the same holder as the
        // rest; the differing signatures belong to the adapters.
        addModelAdapter(new Classe_Table(this), holder);
        addModelAdapter(new ContentsDiary_Table(holder, this), holder);
        addModelAdapter(new FileReference_Table(this), holder);
        addModelAdapter(new Grade_Table(holder, this), holder);
        addModelAdapter(new Justification_Table(holder, this), holder);
        addModelAdapter(new LessonType_Table(this), holder);
        addModelAdapter(new Lesson_Table(holder, this), holder);
        addModelAdapter(new Mdn_Table(holder, this), holder);
        addModelAdapter(new NetworkRequestsInterval_Table(holder, this), holder);
        addModelAdapter(new Note_Table(holder, this), holder);
        addModelAdapter(new Options_Table(this), holder);
        addModelAdapter(new PendingEvent_Table(this), holder);
        addModelAdapter(new ScaleValue_Table(this), holder);
        addModelAdapter(new Scale_Table(this), holder);
        addModelAdapter(new Skill_Table(this), holder);
        addModelAdapter(new StudentProfile_Table(this), holder);
        addModelAdapter(new Subject_Table(this), holder);
        addModelAdapter(new Teacher_Table(this), holder);
        addModelAdapter(new Timeframes_Table(holder, this), holder);
        addModelAdapter(new User_Table(this), holder);
        addModelAdapter(new Attachment_Table(this), holder);
        addModelAdapter(new BachecaItem_Table(this), holder);
        addModelAdapter(new BachecaReply_Table(this), holder);
        addModelAdapter(new Bacheca_Table(holder, this), holder);
        addModelAdapter(new Component_Table(this), holder);
        addModelAdapter(new Level_Table(this), holder);
        addModelAdapter(new Period_Table(holder, this), holder);
        addModelAdapter(new AttachedTo_Table(this), holder);
        addModelAdapter(new Content_Table(holder, this), holder);
        addModelAdapter(new Folder_Table(this), holder);
        addModelAdapter(new SharedWith_Table(holder, this), holder);
        addModelAdapter(new ChoiceResponse_Table(this), holder);
        addModelAdapter(new PlainResponse_Table(holder, this), holder);
        addModelAdapter(new ExcusedReason_Table(this), holder);
        addModelAdapter(new StudentClass_Table(this), holder);
        addModelAdapter(new StudentHourStatus_Table(this), holder);
        addModelAdapter(new StudentStatus_Table(holder, this), holder);
        addModelAdapter(new Student_Table(holder, this), holder);
        // Registered like the model tables, although this adapter comes from the request package.
        addModelAdapter(new RequestEntryAdapter(holder, this), holder);
    }

    /** Called once by the Application (and by tests) before any model is read or saved. */
    public static void init(Context context) {
        // Each call builds a new holder and a new definition carrying every adapter, and passes
        // them to FlowManager with the context.
        FlowManager.init(context, new AppDatabase(new DatabaseHolder()));
    }

    @Override
    public String getDatabaseName() {
        return NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return VERSION;
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        // Files this database under DataRepository, so lookups made with that class reach this
        // definition.
        return DataRepository.class;
    }
}
