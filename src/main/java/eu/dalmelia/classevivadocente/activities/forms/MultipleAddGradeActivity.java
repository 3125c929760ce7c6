package eu.dalmelia.classevivadocente.activities.forms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.StringUtils;
import app.databinding.AppBarRecyclerBinding;
import app.databinding.GradeEntryBinding;
import app.db.DataRepository;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.ScaleValue;
import eu.dalmelia.classevivadocente.models.Skill;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.UploadGradeInfo;
import eu.dalmelia.classevivadocente.models.components.Level;
import eu.dalmelia.classevivadocente.models.student.Student;

/**
 * Grades several students at once: one picker per student of the class (its first entry gives no
 * grade), sent as one evaluation with the date, period, position, type and notes picked in the
 * grade entry sheet, and the skills' levels when the sheet picked skills.
 */
public class MultipleAddGradeActivity extends FormActivity<AppBarRecyclerBinding> {

    private Classe classe;
    private Subject subject;
    private Date date;
    private int periodPos;
    private int position;
    private int evaluationType;
    private ArrayList<Skill> skills;
    private Grade.EvtCode evtCode;
    private String internalNotes;
    private String notesForFamily;

    private List<Student> students;
    private List<Level> levels;
    /** The picked index per student; 0 is "no grade". */
    private int[] picked;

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
        date = (Date) bundle.getSerializable("BUNDLE_DATE");
        periodPos = bundle.getInt("BUNDLE_PERIOD");
        position = bundle.getInt("BUNDLE_POSITION");
        evaluationType = bundle.getInt("BUNDLE_TYPE");
        skills = bundle.getParcelableArrayList("BUNDLE_SKILLS");
        evtCode = (Grade.EvtCode) bundle.getSerializable("BUNDLE_EVT_CODE");
        internalNotes = bundle.getString("BUNDLE_NOTES");
        notesForFamily = bundle.getString("BUNDLE_NOTES_FAMILY");
        picked = bundle.getIntArray("BUNDLE_PICKED");
    }

    @Override
    protected void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.app_bar_recycler);
        students = classe.getStudents();
        levels = subject.getAvailableLevels();
        if (picked == null) picked = new int[students.size()];
        String[] values = new String[levels.size() + 1];
        values[0] = getString(R.string.no_voto);
        for (int i = 0; i < levels.size(); i++) values[i + 1] = levels.get(i).getDisplayValue();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RowHolder>() {
            @NonNull
            @Override
            public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                GradeEntryBinding row = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_grade, parent, false);
                row.picker.setMinValue(0);
                row.picker.setMaxValue(values.length - 1);
                row.picker.setDisplayedValues(values);
                return new RowHolder(row);
            }

            @Override
            public void onBindViewHolder(@NonNull RowHolder holder, int index) {
                GradeEntryBinding row = holder.row;
                row.setStudent(students.get(index));
                row.picker.setOnValueChangedListener(null);
                row.picker.setValue(picked[holder.getAdapterPosition()]);
                row.picker.setOnValueChangedListener((picker, oldValue, newValue) -> picked[holder.getAdapterPosition()] = newValue);
                row.executePendingBindings();
            }

            @Override
            public int getItemCount() {
                return students.size();
            }
        });
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final GradeEntryBinding row;

        RowHolder(GradeEntryBinding row) {
            super(row.getRoot());
            this.row = row;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray("BUNDLE_PICKED", picked);
    }

    @Override
    protected void send() {
        boolean withSkills = skills != null && !skills.isEmpty();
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
        // Each skill carries the level picked for it on the skills screen.
        Map<Skill, ScaleValue> skillValues = null;
        if (withSkills) {
            skillValues = new HashMap<>();
            for (Skill skill : skills) skillValues.put(skill, skill.findScaleValue(skill.getSkillLevel()));
        }
        for (int i = 0; i < students.size(); i++) {
            if (picked[i] > 0) info.addGrade(evtCode, students.get(i), levels.get(picked[i] - 1), skillValues);
        }
        String teacherId = StringUtils.stripOuterChars(new DataRepository().getUser().getIdentity());
        upload(getApi().createGrade(teacherId, info));
    }
}
