/*
 * Turns the choices of a grade entry sheet into one grade upload for a class. The static builders
 * pack those choices into an intent, and readExtras unpacks them into fields; it can also read a
 * restored state, since FormActivity copies the intent's extras into it. setupViews lays out the
 * class's students in a list, and send reads each student's level and skill values back from the
 * adapter into one UploadGradeInfo. It then uploads that through FormActivity, which returns
 * RESULT_OK and closes on success.
 */
package eu.dalmelia.classevivadocente.activities.forms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.core.StringUtils;
import app.databinding.AppBarRecyclerBinding;
import app.db.DataRepository;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.Skill;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.UploadGradeInfo;
import eu.dalmelia.classevivadocente.models.components.Level;
import eu.dalmelia.classevivadocente.models.student.Student;
import skill.selection.LevelSpinnerAdapter;
import skill.selection.StudentSkillAdapter;

/**
 * Grades several students at once: a level spinner per student of the class (its first entry gives no
 * grade), sent as one evaluation with the date, period, position, type and notes picked in the
 * grade entry sheet, and each student's skill values when the sheet picked skills.
 */
public class MultipleAddGradeActivity extends FormActivity<AppBarRecyclerBinding> {

    /**
     * All these fields are set only in readExtras, from the keys the newIntent builders write.
     */
    private Classe classe;
    private Subject subject;
    private Date date;
    private int periodPos;
    private int position;
    private int evaluationType;
    /**
     * Null when the activity was started through newIntent, which writes no skills key; it is
     * passed on to the adapter as it is.
     */
    private ArrayList<Skill> skills;
    private Grade.EvtCode evtCode;
    private String internalNotes;
    private String notesForFamily;

    private List<Student> students;
    private List<Level> levels;
    private StudentSkillAdapter adapter;

    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra accepts only that
     * type; every other extra comes from newIntent.
     */
    public static Intent newIntentWithSkills(Context context, Classe classe, Subject subject, Date date, int periodPos, int position, int evaluationType, List<Skill> skills, Grade.EvtCode evtCode, String internalNotes, String notesForFamily) {
        return newIntent(context, classe, subject, date, periodPos, position, evaluationType, evtCode, internalNotes, notesForFamily)
                .putParcelableArrayListExtra("BUNDLE_SKILLS", new ArrayList<>(skills));
    }

    public static Intent newIntent(Context context, Classe classe, Subject subject, Date date, int periodPos, int position, int evaluationType, Grade.EvtCode evtCode, String internalNotes, String notesForFamily) {
        return new Intent(context, MultipleAddGradeActivity.class)
                .putExtra("BUNDLE_CLASS", classe)
                .putExtra("BUNDLE_SUBJECT", subject)
                .putExtra("BUNDLE_DATE", date)
                .putExtra("BUNDLE_PERIOD", periodPos)
                .putExtra("BUNDLE_POSITION", position)
                .putExtra("BUNDLE_TYPE", evaluationType)
                .putExtra("BUNDLE_EVT_CODE", evtCode)
                .putExtra("BUNDLE_NOTES", internalNotes)
                .putExtra("BUNDLE_NOTES_FAMILY", notesForFamily);
    }

    @Override
    protected void readExtras(Bundle bundle) {
        classe = bundle.getParcelable("BUNDLE_CLASS");
        subject = bundle.getParcelable("BUNDLE_SUBJECT");
        // The date goes in as a Serializable extra, so it is read back with getSerializable and a
        // cast; the enum evtCode is read the same way.
        date = (Date) bundle.getSerializable("BUNDLE_DATE");
        periodPos = bundle.getInt("BUNDLE_PERIOD");
        position = bundle.getInt("BUNDLE_POSITION");
        evaluationType = bundle.getInt("BUNDLE_TYPE");
        skills = bundle.getParcelableArrayList("BUNDLE_SKILLS");
        evtCode = (Grade.EvtCode) bundle.getSerializable("BUNDLE_EVT_CODE");
        internalNotes = bundle.getString("BUNDLE_NOTES");
        notesForFamily = bundle.getString("BUNDLE_NOTES_FAMILY");
    }

    @Override
    protected void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.app_bar_recycler);
        // students is kept in a field so that send walks the same students the adapter was given.
        students = classe.getStudents();
        levels = subject.getAvailableLevels();
        // The same levels list goes to the LevelSpinnerAdapter and to setData.
        adapter = new StudentSkillAdapter(new LevelSpinnerAdapter(this, levels));
        adapter.setData(skills, students, levels);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void send() {
        // The values shared by every grade of the evaluation go into the builder once: position
        // becomes displayPos, evaluationType becomes componentPos, and skillsOnly is false because
        // each grade carries a level.
        UploadGradeInfo info = new UploadGradeInfo.Builder()
                .evtDate(date)
                .classType(classe.getClassType())
                .classId(classe.getClassId())
                .subjectId(subject.getId())
                .displayPos(position)
                .componentPos(evaluationType)
                .periodPos(periodPos)
                .internalNotes(internalNotes)
                .notesForFamily(notesForFamily)
                .skillsOnly(false)
                .build();
        // Each student carries the level and the skill values chosen on their row.
        for (Student student : students) {
            // A student whose row gives no level (null) is left out. If every row is null, info
            // carries no grades and is still uploaded.
            Level level = adapter.getLevel(student);
            if (level != null) info.addGrade(evtCode, student, level, adapter.getSkillValues(student));
        }
        // The teacher id is the signed-in user's identity, read from the local repository at send
        // time, with its outer characters stripped by StringUtils.
        String teacherId = StringUtils.stripOuterChars(new DataRepository().getUser().getIdentity());
        // upload marks the form loading, so onOptionsItemSelected ignores further taps until the
        // answer arrives.
        upload(getApi().createGrade(teacherId, info));
    }
}
