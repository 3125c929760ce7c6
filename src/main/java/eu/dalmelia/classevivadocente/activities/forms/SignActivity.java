/*
 * Collects one lesson signature and sends it to the server. The intent builders cover a lesson
 * being edited, a day, a day for a subset of students, and an hour of today; readExtras restores
 * what they wrote, and the fields left null show which case the form is in. setupViews fills the
 * form and starts two fetches whose callbacks fill the type and subject spinners later. send
 * checks canSign, then buildSigs reads the form back into a Sigs that SigsLoader posts or
 * replaces. delete hands the same kind of Sigs to SigsRequest, and both paths end in
 * FormActivity's onUploaded.
 */
package eu.dalmelia.classevivadocente.activities.forms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.adapters.LessonTypeAdapter;
import app.adapters.PositionAdapter;
import app.adapters.SubjectAdapter;
import app.core.StudentRef;
import app.db.DataRepository;
import app.loaders.ApiLoader;
import app.loaders.LessonTypeRequest;
import app.loaders.SigsLoader;
import app.loaders.SigsRequest;
import app.loaders.SubjectsRequest;
import app.util.DateUtils2;
import app.databinding.LessonFormBinding;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Lesson;
import eu.dalmelia.classevivadocente.models.LessonType;
import eu.dalmelia.classevivadocente.models.LessonWrapper;
import eu.dalmelia.classevivadocente.models.Options;
import eu.dalmelia.classevivadocente.models.Sigs;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.SubjectsComponents;
import eu.dalmelia.classevivadocente.models.bacheca.Bacheca;
import eu.dalmelia.classevivadocente.models.student.Student;

/**
 * Signs a lesson: a new one for a day or an hour, for the whole class or a subset of students, or
 * an existing one (edit or delete).
 */
public class SignActivity extends FormActivity<LessonFormBinding> {

    /** The hours a school day offers in the hour spinner. */
    private static final int HOURS = 10;

    /**
     * Only classe and date are written by every builder; subject, lesson and students stay null,
     * and position stays 0, unless the chosen builder set them.
     */
    private Classe classe;
    private Subject subject;
    private Date date;
    private int position;
    private LessonWrapper lesson;
    private ArrayList<Student> students;

    /**
     * Built only when the subjects answer reaches setSubjects, so it is null before then.
     */
    private SubjectAdapter subjectAdapter;
    private LessonTypeAdapter typeAdapter;
    private PositionAdapter positionAdapter;

    /**
     * This and createIntentForLesson both return createEditIntent's intent, which copies the
     * lesson's own date and hour into the date and position keys.
     */
    public static Intent createIntent(Context context, Classe classe, LessonWrapper lesson) {
        return createEditIntent(context, classe, lesson);
    }

    public static Intent createIntentForLesson(Context context, Classe classe, LessonWrapper lesson) {
        return createEditIntent(context, classe, lesson);
    }

    public static Intent createEditIntent(Context context, Classe classe, LessonWrapper lesson) {
        return new Intent(context, SignActivity.class)
                .putExtra("BUNDLE_CLASS", classe)
                .putExtra("BUNDLE_LESSON", lesson)
                .putExtra("BUNDLE_DATE", lesson.getEvtDate())
                .putExtra("BUNDLE_POSITION", lesson.getHourPosition());
    }

    /**
     * The same as a day intent plus the students; buildSigs turns a non-empty list into a subset
     * signature.
     */
    public static Intent createIntentForStudents(Context context, ArrayList<Student> students, Classe classe, Date date) {
        return createIntentForDay(context, classe, date)
                .putParcelableArrayListExtra("BUNDLE_STUDENTS", students);
    }

    public static Intent createIntentForDay(Context context, Classe classe, Date date) {
        return new Intent(context, SignActivity.class)
                .putExtra("BUNDLE_CLASS", classe)
                .putExtra("BUNDLE_DATE", date);
    }

    /** An hour of today, from the day's timetable. */
    public static Intent createIntent(Context context, Classe classe, Subject subject, int position) {
        // The date is taken when the intent is built, so by send time it already lies in the past
        // and passes the future-date check in canSign.
        return createIntentForDay(context, classe, new Date())
                .putExtra("BUNDLE_SUBJECT", subject)
                .putExtra("BUNDLE_POSITION", position);
    }

    @Override
    protected void readExtras(Bundle bundle) {
        classe = bundle.getParcelable("BUNDLE_CLASS");
        subject = bundle.getParcelable("BUNDLE_SUBJECT");
        date = (Date) bundle.getSerializable("BUNDLE_DATE");
        // 0 leaves the hour to pick.
        position = bundle.getInt("BUNDLE_POSITION");
        // lesson stays null for a new signature, and most of the form branches on that.
        lesson = bundle.getParcelable("BUNDLE_LESSON");
        // Null unless createIntentForStudents was used; buildSigs then signs for the whole class.
        students = bundle.getParcelableArrayList("BUNDLE_STUDENTS");
    }

    @Override
    protected void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.lesson_form);
        binding.setClasse(classe);
        binding.setLessonWrapper(lesson);
        // A lesson for which isMine is false is shown read-only, and canDelete refuses it too.
        binding.setReadOnly(lesson != null && !lesson.isMine());
        // Bound now, so the values set below are not undone by the first binding pass.
        binding.executePendingBindings();

        Integer[] hours = new Integer[HOURS];
        // The spinner offers hours 1 to HOURS, so item i holds hour i + 1; for example, item 2
        // holds hour 3. buildSigs sends the selected Integer itself, not its index.
        for (int i = 0; i < HOURS; i++) hours[i] = i + 1;
        positionAdapter = new PositionAdapter(this, hours);
        // A given hour is not changed here.
        if (position > 0) positionAdapter.setSelection(position);
        binding.periodSpinner.setAdapter(positionAdapter);

        if (lesson != null) {
            binding.argumentEdit.setText(lesson.getArgument());
            binding.notesEdit.setText(lesson.getNotes());
            binding.lscRadio.setChecked(lesson.getEvtCode() == Lesson.EventCode.LSC0);
            binding.lssRadio.setChecked(lesson.getEvtCode() == Lesson.EventCode.LSS0);
        }
        // LSF0 is the default for a new lesson. For an existing lesson, only the radio that
        // matches its event code, if it is one of the three, ends up checked.
        binding.lsfRadio.setChecked(lesson == null || lesson.getEvtCode() == Lesson.EventCode.LSF0);

        typeAdapter = new LessonTypeAdapter(this);
        binding.typeSpinner.setAdapter(typeAdapter);
        LessonTypeRequest typeRequest = new LessonTypeRequest(this, getApp()::getApiService);
        typeRequest.setCallback(this::setLessonTypes);
        // SCTE types are fetched for classes where isSmartyRegistry holds, STANDARD types
        // otherwise; the answer arrives later in setLessonTypes.
        typeRequest.loadLessonType(ApiLoader.LoadMode.FETCH, classe.isSmartyRegistry() ? LessonType.Type.SCTE : LessonType.Type.STANDARD);

        SubjectsRequest subjectsRequest = new SubjectsRequest(this, getApp()::getApiService);
        subjectsRequest.setCallback(this::setSubjects);
        subjectsRequest.loadForClass(ApiLoader.LoadMode.FETCH, classe);
    }

    private void setLessonTypes(List<LessonType> types) {
        // Clearing first keeps a repeated callback from doubling the entries. The lesson's type is
        // selected only after the list is filled, because positionOf searches it.
        typeAdapter.clear();
        typeAdapter.addAll(types);
        if (lesson != null) binding.typeSpinner.setSelection(typeAdapter.positionOf(lesson));
    }

    private void setSubjects(SubjectsComponents components) {
        subjectAdapter = new SubjectAdapter(this, components.getSubjects(), components.getDefaultSubjects());
        binding.subjectSpinner.setAdapter(subjectAdapter);
        // An existing lesson's subject wins over the one from the intent. With neither, -1 matches
        // no item, and the spinner stays on its first entry. The loop does not stop at a match, so
        // the last matching item is the one selected.
        int subjectId = lesson != null ? lesson.getSubjectId() : subject != null ? subject.getId() : -1;
        for (int i = 0; i < subjectAdapter.getCount(); i++) {
            if (subjectAdapter.getItem(i).getId() == subjectId) binding.subjectSpinner.setSelection(i);
        }
    }

    @Override
    protected boolean canDelete() {
        // Read when the options menu is built, so the delete entry appears only for an existing
        // lesson whose isMine holds.
        return lesson != null && lesson.isMine();
    }

    /**
     * The gates of signing: no future date, and the noticeboard read first where the school's
     * options ask for it.
     */
    private boolean canSign() {
        // The date is compared with the moment of the tap, so a date later than now is refused
        // even if it falls later today. For example, with the clock at 10:00, a date of today
        // 12:00 is refused and today 09:00 passes.
        if (date.compareTo(new Date()) > 0) {
            Toast.makeText(this, R.string.sign_future_date, Toast.LENGTH_LONG).show();
            return false;
        }
        if (Options.isRegReadNoticeboardBeforeSign()) {
            // A single unread item in the locally stored noticeboard blocks signing; an empty list
            // lets it through.
            for (Bacheca bacheca : new DataRepository().getBacheca()) {
                if (!bacheca.isReadStatus()) {
                    Toast.makeText(this, R.string.sign_read_noticeboard, Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        }
        return true;
    }

    private Sigs buildSigs() {
        List<StudentRef> refs = new ArrayList<>();
        // Each student becomes a reference that holds only the student id. With no students the
        // list stays empty and isSubset is false.
        if (students != null) {
            for (Student student : students) refs.add(new StudentRef.Builder().withStudentId(student.getStudentId()).build());
        }
        // LSC0 takes precedence, then LSS0, and LSF0 applies when neither of those radios is
        // checked.
        Lesson.EventCode code = binding.lscRadio.isChecked() ? Lesson.EventCode.LSC0
                : binding.lssRadio.isChecked() ? Lesson.EventCode.LSS0 : Lesson.EventCode.LSF0;
        LessonType type = (LessonType) binding.typeSpinner.getSelectedItem();
        Subject picked = (Subject) binding.subjectSpinner.getSelectedItem();
        // The subject falls back from the spinner to the stored lesson and then to 0, which
        // happens when the subjects have not arrived and there is no lesson. A new lesson gets a
        // duration and hour count of 1 and no sigStamp, while an edit keeps its own values and
        // stamp.
        return new Sigs.Builder()
                .evtCode(code.toString())
                .evtDate(DateUtils2.format(date, "yyyy-MM-dd"))
                .classId(classe.getClassId())
                .classType(classe.getClassType().toString())
                .subjectId(picked != null ? picked.getId() : lesson != null ? lesson.getSubjectId() : 0)
                .evtHPos((Integer) binding.periodSpinner.getSelectedItem())
                .evtDuration(lesson != null ? lesson.getEvtDuration() : 1)
                .evtNumH(lesson != null ? lesson.getNumH() : 1)
                .lessonType(type != null ? type.getUsrCode() : null)
                .lessonArg(binding.argumentEdit.getText().toString())
                .internalNotes(binding.notesEdit.getText().toString())
                .supplyType(Sigs.SupplyType.LST0.toString())
                .isSubset(!refs.isEmpty())
                .students(refs)
                .sigStamp(lesson != null ? lesson.getSigStamp() : null)
                .build();
    }

    @Override
    protected void send() {
        // A refused check leaves the form open and not loading, so the user can correct it and tap
        // again.
        if (!canSign()) return;
        // listen sets loading before the request starts, so onOptionsItemSelected ignores a second
        // confirm tap.
        SigsLoader loader = listen(new SigsLoader(this, getApp()::getApiService));
        // The returned Sigs is not used; a success only triggers onUploaded, which sets RESULT_OK
        // and finishes.
        loader.setCallback(sigs -> onUploaded());
        // An existing lesson is replaced (PUT), a new one posted.
        loader.loadSigs(ApiLoader.LoadMode.ONLINE, lesson != null, buildSigs());
    }

    @Override
    protected void delete() {
        // Delete skips canSign and sends a Sigs built from the form's current state, which carries
        // the lesson's sigStamp.
        SigsRequest request = listen(new SigsRequest(this, getApp()::getApiService));
        request.setCallback(body -> onUploaded());
        request.loadSigs(ApiLoader.LoadMode.ONLINE, buildSigs());
    }
}
