/*
 * Records one attendance status for one or many parcelled students of a class on one day.
 * setupViews titles the screen with the names, fills the status spinner and starts loading the
 * excused reasons into a field. send routes NN01 to sendNotRecorded and otherwise asks for a
 * reason in a dialog; sendStatus then uploads one UploadStudentStatus for every student through
 * StudentUploadLoader. sendNotRecorded picks a single-student or multi-student call, each in a
 * class or a group version.
 */
package eu.dalmelia.classevivadocente.activities.forms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.adapters.ExcusedReasonAdapter;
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

    /**
     * Sent in eight-digit year-month-day form by both upload paths.
     */
    private Date date;
    private Classe classe;
    /**
     * Holds one or more students; every request covers all of them.
     */
    private ArrayList<Student> students;
    /**
     * Empty until the loader's callback replaces it, so a reason dialog opened before that point
     * lists only what the adapter adds itself.
     */
    private List<ExcusedReason> excusedReasons = new ArrayList<>();

    /**
     * Wraps the single student in a list so both entry points share one intent layout.
     */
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
        // Names are joined with commas, for example students A and B give the title "A, B".
        for (Student student : students) names.append(names.length() > 0 ? ", " : "").append(student.getName());
        // the label is the layout's no-reason message; the students are named in the title
        setTitle(names);
        // The spinner lists every StudentStatus.Status value, labelled by each enum's toString.
        binding.spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, StudentStatus.Status.values()));

        // The reasons loader is taken from the application's DAO map and filled in fetch mode.
        ExcusedReasonListLoader loader = (ExcusedReasonListLoader) getApp().getDao(BaseApplication.DaoKey.EXCUSEDREASONS);
        loader.setCallback(reasons -> excusedReasons = reasons);
        loader.load(ApiLoader.LoadMode.FETCH);
    }

    /**
     * The reason is picked last; the first row ("none") sends the event unjustified. The state
     * "NR" (NN01) is set from the day on through its own call, without a reason.
     */
    @Override
    protected void send() {
        // Comparing by identity is enough here because the spinner items are the enum constants
        // themselves.
        if (binding.spinner.getSelectedItem() == StudentStatus.Status.NN01) {
            sendNotRecorded();
            return;
        }
        // Row 0 sends no reason; any other row sends the adapter's item at that row.
        ExcusedReasonAdapter adapter = new ExcusedReasonAdapter(this, excusedReasons);
        new AlertDialog.Builder(this)
                .setAdapter(adapter, (dialog, which) -> sendStatus(which == 0 ? null : adapter.getItem(which)))
                .show();
    }

    private void sendStatus(ExcusedReason reason) {
        // The status is read when the reason is chosen, so it reflects the spinner at that moment.
        StudentStatus.Status status = (StudentStatus.Status) binding.spinner.getSelectedItem();
        List<Integer> ids = new ArrayList<>();
        for (Student student : students) ids.add(student.getStudentId());
        String evtDate = DateUtils2.format(date, "yyyyMMdd");
        // The loader is obtained from the application and passed through listen before its
        // callback is set.
        StudentUploadLoader loader = listen((StudentUploadLoader) getApp().getDao(BaseApplication.DaoKey.UPDATESTUDENTSTATUS));
        loader.setCallback(body -> onUploaded());
        // One payload covers every student id; a chosen reason marks the event justified and adds
        // its code and short description, while no reason sends both as null.
        loader.upload(ApiLoader.LoadMode.ONLINE, classe.getClassType().toString(), classe.getClassId(), evtDate,
                new UploadStudentStatus.Builder()
                        .mClassId(classe.getClassId())
                        .mClassType(classe.getClassType().toString())
                        .mEventCode(status.toString())
                        .mEvtDate(evtDate)
                        .mEvtTime(null)
                        .mEvtHPos(-1)
                        .mPubNotes(binding.editText.getText().toString())
                        .mIsJustified(reason != null)
                        .mJustifReasonCode(reason != null ? reason.getUsrCode() : null)
                        .mJustifReasonDesc(reason != null ? reason.getShortDesc() : null)
                        .mStudents(ids)
                        .build());
    }

    /** A class uses the plain calls, an extracurricular group (type X) the group's; many students go by studente_id[i]. */
    private void sendNotRecorded() {
        // The day goes as eight digits, and the notes field's text goes with it.
        String day = DateUtils2.format(date, "yyyyMMdd");
        String text = binding.editText.getText().toString();
        String group = String.valueOf(classe.getClassId());
        // Type X makes it a group, which takes the group calls with the class id as a string.
        boolean isGroup = classe.getClassType() == Classe.ClassType.X;
        // One student goes by a plain id, and the group call also adds the group's id.
        if (students.size() == 1) {
            int id = students.get(0).getStudentId();
            upload(isGroup ? getApi().changeStudentStatusToNR(day, id, group, text) : getApi().changeStudentStatus(day, id, text));
            return;
        }
        // LinkedHashMap keeps the keys in insertion order, so three students go as studente_id[0],
        // [1] and [2], in list order.
        Map<String, String> ids = new LinkedHashMap<>();
        for (int i = 0; i < students.size(); i++) {
            ids.put("studente_id[" + i + "]", String.valueOf(students.get(i).getStudentId()));
        }
        upload(isGroup ? getApi().changeStudentStatusMulti(ids, group, day, text) : getApi().changeStudentStatusMultiSimple(ids, day, text));
    }
}
