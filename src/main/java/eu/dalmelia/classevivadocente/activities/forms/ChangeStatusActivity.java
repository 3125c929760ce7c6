package eu.dalmelia.classevivadocente.activities.forms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.adapters2.ExcusedReasonAdapter;
import app.databinding.FragmentJustifyBinding;
import app.loaders.ApiLoader;
import app.loaders.ExcusedReasonListLoader;
import app.loaders.StudentUploadLoader;
import app.util.DateUtils2;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.student.ExcusedReason;
import eu.dalmelia.classevivadocente.models.student.Student;
import eu.dalmelia.classevivadocente.models.student.StudentStatus;
import eu.dalmelia.classevivadocente.models.student.UploadStudentStatus;

/**
 * Records an attendance event (late entry, early exit or another code) for one or many students
 * on a day, with an optional excused reason and notes.
 */
public class ChangeStatusActivity extends FormActivity<FragmentJustifyBinding> {

    private Date date;
    private Classe classe;
    private ArrayList<Student> students;
    private List<ExcusedReason> excusedReasons = new ArrayList<>();

    public static Intent createIntent(Context context, Date date, Classe classe, Student student) {
        List<Student> students = new ArrayList<>();
        students.add(student);
        return createIntentForStudents(context, date, classe, students);
    }

    public static Intent createIntentForStudents(Context context, Date date, Classe classe, List<Student> students) {
        return new Intent(context, ChangeStatusActivity.class)
                .putExtra("BUNDLE_DATE", date)
                .putExtra("BUNDLE_CLASS", classe)
                .putParcelableArrayListExtra("BUNDLE_STUDENTS", new ArrayList<>(students));
    }

    @Override
    protected void readExtras(Bundle bundle) {
        date = (Date) bundle.getSerializable("BUNDLE_DATE");
        classe = bundle.getParcelable("BUNDLE_CLASS");
        students = bundle.getParcelableArrayList("BUNDLE_STUDENTS");
    }

    @Override
    protected void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_justify);
        StringBuilder names = new StringBuilder();
        for (Student student : students) names.append(names.length() > 0 ? ", " : "").append(student.getName());
        binding.label.setText(names);
        binding.spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, StudentStatus.Status.values()));

        ExcusedReasonListLoader loader = (ExcusedReasonListLoader) getApp().getDao(BaseApplication.DaoKey.EXCUSEDREASONS);
        loader.setCallback(reasons -> excusedReasons = reasons);
        loader.load(ApiLoader.LoadMode.FETCH);
    }

    /** The reason is picked last; the first row ("none") sends the event unjustified. */
    @Override
    protected void send() {
        ExcusedReasonAdapter adapter = new ExcusedReasonAdapter(this, excusedReasons);
        new AlertDialog.Builder(this)
                .setAdapter(adapter, (dialog, which) -> sendStatus(which == 0 ? null : adapter.getItem(which)))
                .show();
    }

    private void sendStatus(ExcusedReason reason) {
        StudentStatus.Status status = (StudentStatus.Status) binding.spinner.getSelectedItem();
        List<Integer> ids = new ArrayList<>();
        for (Student student : students) ids.add(student.getStudentId());
        // Entries and exits carry the time they are recorded at.
        boolean timed = status == StudentStatus.Status.ABR0 || status == StudentStatus.Status.ABR1 || status == StudentStatus.Status.ABU0;
        String evtDate = DateUtils2.format(date, "yyyyMMdd");
        StudentUploadLoader loader = listen((StudentUploadLoader) getApp().getDao(BaseApplication.DaoKey.UPDATESTUDENTSTATUS));
        loader.setCallback(body -> onUploaded());
        loader.upload(ApiLoader.LoadMode.ONLINE, classe.getClassType().toString(), classe.getClassId(), evtDate,
                new UploadStudentStatus.Builder()
                        .mClassId(classe.getClassId())
                        .mClassType(classe.getClassType().toString())
                        .mEventCode(status.toString())
                        .mEvtDate(evtDate)
                        .mEvtTime(timed ? DateUtils2.format(new Date(), "HH:mm") : null)
                        .mEvtHPos(-1)
                        .mPubNotes(binding.editText.getText().toString())
                        .mIsJustified(reason != null)
                        .mJustifReasonCode(reason != null ? reason.getUsrCode() : null)
                        .mJustifReasonDesc(reason != null ? reason.getShortDesc() : null)
                        .mStudents(ids)
                        .build());
    }
}
