package eu.dalmelia.classevivadocente.activities.forms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.NoteDetailBinding2;
import app.util.DateUtils2;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Note;
import eu.dalmelia.classevivadocente.models.student.Student;

/**
 * Writes a personal note of today for one or many students, or removes a student's note: a
 * colour, public or not, and the text.
 */
public class AddNoteActivity extends FormActivity<NoteDetailBinding2> {

    private Classe classe;
    private ArrayList<Student> students;
    private Date date;
    /** The student's own personal note of today, which the form edits; null for a new note. */
    private Note note;

    public static Intent createIntent(Context context, Classe classe, Student student) {
        List<Student> students = new ArrayList<>();
        students.add(student);
        return createIntentForStudents(context, classe, students);
    }

    public static Intent createIntentForStudents(Context context, Classe classe, List<Student> students) {
        return new Intent(context, AddNoteActivity.class)
                .putExtra("BUNDLE_CLASS", classe)
                .putParcelableArrayListExtra("BUNDLE_STUDENTS", new ArrayList<>(students));
    }

    @Override
    protected void readExtras(Bundle bundle) {
        classe = bundle.getParcelable("BUNDLE_CLASS");
        students = bundle.getParcelableArrayList("BUNDLE_STUDENTS");
        // The note is always for today. The date is set here rather than read from the extras,
        // also on restore.
        date = new Date();
        // A note to edit is looked up only for a single student. With many students, the form
        // always writes new notes.
        if (students.size() == 1) {
            // The student's notes may be cached from another list (the annotations); today's are read anew.
            students.get(0).invalidateAnnotations();
            for (Note candidate : students.get(0).getNotes(classe, date)) {
                // Among today's notes only NTNT counts; if there are several, the last one wins.
                if (candidate.getEvtCode() == Note.EventCode.NTNT) note = candidate;
            }
        }
    }

    @Override
    protected void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.note_detail2);
        binding.setClasse(classe);
        binding.setDate(date);
        // With many students, no single student is bound.
        binding.setStudent(students.size() == 1 ? students.get(0) : null);
        binding.setNote(note);
        binding.setShowHints(false);
    }

    @Override
    protected boolean canDelete() {
        return note != null;
    }

    /** The colour as the notes carry it: blue, green, orange, red or yellow. */
    private String getColor() {
        return binding.firstRadio.isChecked() ? "5291EF"
                : binding.thirdRadio.isChecked() ? "FF8040"
                : binding.fourthRadio.isChecked() ? "FF0000"
                : binding.fifthRadio.isChecked() ? "FFFF00" : "00FF00";
    }

    @Override
    protected void send() {
        String day = DateUtils2.format(date, "yyyy-MM-dd");
        // Sent as the text "true" or "false".
        String isPublic = String.valueOf(binding.hintSwitch.isChecked());
        String text = binding.titleInput.getText().toString();
        // The form has no criterion value of its own.
        int critValue = 0;
        // Each key carries its index, e.g. three students give studente_id[0] to studente_id[2],
        // so the HashMap's order does not matter.
        if (students.size() > 1) {
            Map<String, String> ids = new HashMap<>();
            for (int i = 0; i < students.size(); i++) {
                ids.put("studente_id[" + i + "]", String.valueOf(students.get(i).getStudentId()));
            }
            upload(getApi().insertPersonalNoteMulti(ids, day, isPublic, getColor(), critValue, text));
        } else if (note != null) {
            upload(getApi().insertPersonalNoteWithEvent(students.get(0).getStudentId(), note.getId(), day, isPublic, getColor(), critValue, text));
        } else {
            upload(getApi().insertPersonalNote(students.get(0).getStudentId(), day, isPublic, getColor(), critValue, text));
        }
    }

    @Override
    protected void delete() {
        // This is reached only with one student and a note, since canDelete requires a note. The
        // day format matches the one send uses.
        upload(getApi().removePersonalNote(students.get(0).getStudentId(), note.getId(), DateUtils2.format(date, "yyyy-MM-dd")));
    }
}
