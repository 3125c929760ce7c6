/*
 * Adds, edits or deletes one grade of a student in a subject and period. The intents carry the
 * class, student, subject and period, plus the grade when editing; readExtras fills the fields and
 * takes the date from the grade or from now. setupViews fills the component spinner, the value
 * spinner with the subject's levels, and the position picker, preselecting from the grade when
 * there is one. buildGrade reads the form into an UploadGradeInfo, and send and delete post it
 * with the teacher's id through upload.
 */
package eu.dalmelia.classevivadocente.activities.forms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.Date;
import java.util.List;

import app.adapters.ComponentAdapter;
import app.core.StringUtils;
import app.databinding.GradeEditBinding;
import app.db.DataRepository;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.UploadGradeInfo;
import eu.dalmelia.classevivadocente.models.components.Component;
import eu.dalmelia.classevivadocente.models.components.Level;
import eu.dalmelia.classevivadocente.models.components.Period;
import eu.dalmelia.classevivadocente.models.student.Student;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Adds one grade of a student in a subject and period, or edits or deletes it: the component
 * (or "other"), the display position, the value and the notes.
 */
public class AddGradeActivity extends FormActivity<GradeEditBinding> {

    private Classe classe;
    private Student student;
    private Subject subject;
    /**
     * Its position goes as periodPos, and it chooses which of the subject's components are
     * offered.
     */
    private Period period;
    /** The grade being edited; null when adding. */
    private Grade grade;
    /**
     * An edited grade keeps its own date; a new one is dated at the moment the form opens.
     */
    private Date date;
    /**
     * Held in the same order as the value spinner's rows, so a selected position indexes straight
     * into it.
     */
    private List<Level> levels;
    private ComponentAdapter componentAdapter;

    /**
     * No grade extra is added, so readExtras leaves grade null and the form adds a new grade.
     */
    public static Intent createIntent(Context context, Classe classe, Student student, Subject subject, Period period) {
        return new Intent(context, AddGradeActivity.class)
                .putExtra("BUNDLE_CLASS", classe)
                .putExtra("BUNDLE_STUDENT", student)
                .putExtra("BUNDLE_SUBJECT", subject)
                .putExtra("BUNDLE_PERIOD", period);
    }

    /**
     * Adds the grade to the add intent, which turns the form into an edit of that grade.
     */
    public static Intent createIntent(Context context, Classe classe, Student student, Subject subject, Grade grade, Period period) {
        return createIntent(context, classe, student, subject, period)
                .putExtra("BUNDLE_GRADE", grade);
    }

    @Override
    protected void readExtras(Bundle bundle) {
        classe = bundle.getParcelable("BUNDLE_CLASS");
        student = bundle.getParcelable("BUNDLE_STUDENT");
        subject = bundle.getParcelable("BUNDLE_SUBJECT");
        period = bundle.getParcelable("BUNDLE_PERIOD");
        grade = bundle.getParcelable("BUNDLE_GRADE");
        date = grade != null ? grade.getEvtDate() : new Date();
    }

    @Override
    protected void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.grade_edit);
        binding.setClasse(classe);
        binding.setStudent(student);
        binding.setSubject(subject);
        binding.setPeriod(period);
        binding.setGrade(grade);
        binding.setDate(date);

        // The components of this period fill the spinner, and the adapter's last row is the
        // "other" entry.
        componentAdapter = new ComponentAdapter(this, subject.getComponents(period));
        binding.typeSpinner.setAdapter(componentAdapter);
        levels = subject.getAvailableLevels();
        // Each level is shown by its display value, in the list's order.
        String[] values = new String[levels.size()];
        for (int i = 0; i < values.length; i++) values[i] = levels.get(i).getDisplayValue();
        binding.valueSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, values));
        // When editing, the row whose text equals the grade's display value is selected; with no
        // match the first row stays.
        for (int i = 0; i < values.length; i++) {
            if (grade != null && values[i].equals(grade.getDisplayValue())) binding.valueSpinner.setSelection(i);
        }

        // The display positions offered are those of Classe.getFreePositions: 1 to 30.
        binding.numberPicker.setMinValue(1);
        binding.numberPicker.setMaxValue(30);
        // An edited grade keeps its position; a new one starts at the first free position the
        // class reports for that date and subject.
        binding.numberPicker.setValue(grade != null ? grade.getDisplayPos()
                : classe.getFreePositionsForOtherGrades(date, subject.getId()).get(0));
        if (grade != null) {
            // Stops before the last row, the "other" entry, so only component rows are matched
            // against the grade's component position.
            for (int i = 0; i < componentAdapter.getCount() - 1; i++) {
                if (componentAdapter.getItem(i).getPosition() == grade.getComponentPos()) binding.typeSpinner.setSelection(i);
            }
        }
    }

    @Override
    protected boolean canDelete() {
        // Only an existing grade can be deleted.
        return grade != null;
    }

    private UploadGradeInfo buildGrade() {
        int selected = binding.typeSpinner.getSelectedItemPosition();
        // The selected row, possibly the "other" entry, supplies the component position.
        Component component = componentAdapter.getItem(selected);
        UploadGradeInfo info = new UploadGradeInfo.Builder()
                .evtDate(date)
                .classType(classe.getClassType())
                .classId(classe.getClassId())
                .subjectId(subject.getId())
                .displayPos(binding.numberPicker.getValue())
                .componentPos(component.getPosition())
                .periodPos(period.getPeriodPos())
                .internalNotes(binding.internalNotesEdit.getText().toString())
                .notesForFamily(binding.notesForFamilyEdit.getText().toString())
                .build();
        // The "other" row is a grade of type GRT1, a component's grade is GRV0.
        Grade.EvtCode evtCode = componentAdapter.isLastPosition(selected) ? Grade.EvtCode.GRT1 : Grade.EvtCode.GRV0;
        // A subject with no levels sends a null level; otherwise the level at the value spinner's
        // position is used.
        Level level = levels.isEmpty() ? null : levels.get(binding.valueSpinner.getSelectedItemPosition());
        info.addGrade(evtCode, student, level, null);
        return info;
    }

    /** The teacher's id, as the requests put it in the path. */
    private String getTeacherId() {
        // The user's identity with its outer characters stripped, as the requests use it.
        return StringUtils.stripOuterChars(new DataRepository().getUser().getIdentity());
    }

    @Override
    protected void send() {
        // A new grade is created and an existing one updated, both from the form's current values.
        Call<ResponseBody> call = grade == null
                ? getApi().createGrade(getTeacherId(), buildGrade())
                : getApi().updateGrade(getTeacherId(), buildGrade());
        upload(call);
    }

    @Override
    protected void delete() {
        // The delete request also carries the info read from the form, not a copy of the original
        // grade.
        upload(getApi().deleteGradeEvaluation(getTeacherId(), buildGrade()));
    }
}
