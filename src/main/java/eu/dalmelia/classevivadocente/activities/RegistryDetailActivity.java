/*
 * Shows a student's day in one class from the parcelled student, class and date that createIntent
 * packs, and lets the teacher justify pending absences and change the student's status in their
 * own hours. The summary adapter is built once from the student as received, then rebuilt after
 * the online justification load returns. A confirmed justify dialog sends the event to the
 * register through ApiRequest; on success the result is set to RESULT_OK and the justifications
 * are loaded again. An hour status picked from the popup is sent as a lesson update, and the
 * returned lessons replace the stored ones before the adapter rereads its hours.
 */
package eu.dalmelia.classevivadocente.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.api.ApiRequest;
import app.databinding.AppBarRecyclerBinding;
import app.db.DataRepository;
import app.loaders.ApiLoader;
import app.loaders.JustificationsLoader;
import app.schoolbook.ClassSummaryAdapter;
import app.util.DateUtils2;
import dialogs.JustifyDialog;
import eltos.simpledialogfragment.SimpleDialog;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Justification;
import eu.dalmelia.classevivadocente.models.Lesson;
import eu.dalmelia.classevivadocente.models.UploadChangeHourStatus;
import eu.dalmelia.classevivadocente.models.student.ExcusedReason;
import eu.dalmelia.classevivadocente.models.student.Student;
import eu.dalmelia.classevivadocente.models.student.StudentHourStatus;
import okhttp3.ResponseBody;

/**
 * A student's day in a class: the hours, the notes and the absences still to justify. Justifying
 * one sends it to the register and tells the caller, which reloads the pending events.
 */
public class RegistryDetailActivity extends BaseDialogActivity<AppBarRecyclerBinding>
        implements SimpleDialog.OnDialogResultListener {

    /**
     * The extras keys must match between createIntent, which writes them, and onCreate, which
     * reads them.
     */
    private static final String BUNDLE_STUDENT = "BUNDLE_STUDENT";
    private static final String BUNDLE_CLASS = "BUNDLE_CLASS";
    private static final String BUNDLE_DATE = "BUNDLE_DATE";
    /**
     * The tag the justify dialog is shown under; onResult acts only on results carrying this tag.
     */
    private static final String DIALOG_JUSTIFY = "DIALOG_JUSTIFY";

    /** The names of StudentHourStatus.Status, in its order (as getPlainStatus gives them). */
    private static final int[] HOUR_LABELS = {R.string.PL, R.string.PX, R.string.PD, R.string.AL, R.string.XO};

    /**
     * Replaced by a fresh copy each time the justifications finish loading, so later calls use the
     * copy.
     */
    private Student student;
    private Classe classe;
    private Date date;
    /**
     * Created anew on each showSummary call, so it always wraps the current student.
     */
    private ClassSummaryAdapter adapter;

    /**
     * The student and class travel as parcelables and the date as a Serializable; onCreate casts
     * the date back from getSerializable.
     */
    public static Intent createIntent(Context context, Student student, Classe classe, Date date) {
        Intent intent = new Intent(context, RegistryDetailActivity.class);
        intent.putExtra(BUNDLE_STUDENT, student);
        intent.putExtra(BUNDLE_CLASS, classe);
        intent.putExtra(BUNDLE_DATE, date);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.app_bar_recycler);

        // The extras are read without null checks, so the screen has to be started through
        // createIntent.
        Bundle extras = getIntent().getExtras();
        student = extras.getParcelable(BUNDLE_STUDENT);
        classe = extras.getParcelable(BUNDLE_CLASS);
        date = (Date) extras.getSerializable(BUNDLE_DATE);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(student.getName());
        binding.toolbar.setSubtitle(classe.getClassName());
        // The app_bar_recycler layout is also used by the annotations screen, where the button
        // adds a note; this screen has no use for it.
        binding.fab.setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The summary appears at once from the student as received; loadJustifications replaces it
        // when the online load answers.
        showSummary();
        loadJustifications();
    }

    private void showSummary() {
        // The adapter routes justification taps to openJustify and hour taps to openHourStatus.
        adapter = new ClassSummaryAdapter(this, classe, student, date);
        adapter.setJustifyListener(this::openJustify);
        adapter.setHourItemListener(this::openHourStatus);
        adapter.setDisplayHeadersAtStartUp(true);
        binding.recyclerView.setAdapter(adapter);
    }

    /** The justifications are saved by the loader; the student then reads them again. */
    private void loadJustifications() {
        // When the application is not a BaseApplication, nothing is loaded and the first summary
        // stays.
        if (getApplication() instanceof BaseApplication) {
            BaseApplication application = (BaseApplication) getApplication();
            // The loader receives a method reference, so it asks the application for the API
            // service when it needs it.
            JustificationsLoader loader = new JustificationsLoader(this, application::getApiService);
            loader.setCallback(this::onJustificationsLoaded);
            loader.loadForStudent(ApiLoader.LoadMode.ONLINE, classe, student);
        }
    }

    /** A fresh copy of the student reads the saved justifications again (the student keeps its first list). */
    private void onJustificationsLoaded(List<Justification> justifications) {
        // A write-and-read round trip through a Parcel yields a new Student, which rereads the
        // saved justifications instead of keeping its first list.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(student, 0);
        // The position is rewound to 0 so the read starts at the student just written.
        parcel.setDataPosition(0);
        student = parcel.readParcelable(Student.class.getClassLoader());
        // The parcel goes back to the pool here and must not be touched afterwards.
        parcel.recycle();
        showSummary();
    }

    private void openJustify(Justification justification) {
        // The excused reasons come from the local repository each time the dialog opens.
        List<ExcusedReason> reasons = new DataRepository().getExcusedReasons();
        JustifyDialog.newInstance(reasons, justification).show(this, DIALOG_JUSTIFY);
    }

    @Override
    public boolean onResult(@NonNull String dialogTag, int which, @NonNull Bundle extras) {
        // Only the positive button of the justify dialog is handled; returning false leaves every
        // other result to other listeners.
        if (DIALOG_JUSTIFY.equals(dialogTag) && which == SimpleDialog.BUTTON_POSITIVE) {
            justify(extras.getParcelable("BUNDLE_JUSTIFICATION"), extras.getParcelable("BUNDLE_EXCUSED_REASON"),
                    extras.getString("ANNOTATIONS"));
            return true;
        }
        return false;
    }

    /**
     * Tolerates null, so an event without a begin or end date sends null for that field; otherwise
     * it gives eight digits, year then month then day.
     */
    private static String day(Date date) {
        return date != null ? DateUtils2.format(date, "yyyyMMdd") : null;
    }

    private void justify(Justification justification, ExcusedReason reason, String annotations) {
        BaseApplication application = (BaseApplication) getApplication();
        // Without a reason the request carries a null reason id.
        String reasonId = reason != null ? reason.getId() : null;
        // ApiRequest runs the lambda with the id it supplies; the event date, begin and end go as
        // days, with the event's own code and the student's id.
        new ApiRequest<ResponseBody>(new DataRepository().getUser(), id -> application.getApiService()
                .insertStudentStatus(id, day(justification.getEvtDate()), student.getStudentId(), justification.getEvtCode(),
                        null, day(justification.getEvtDateBegin()), day(justification.getEvtDateEnd()), reasonId, annotations))
                .setSuccessListener((id, code, body) -> onJustified())
                .execute();
    }

    /**
     * RESULT_OK tells the caller to reload its pending events, and the reload here rebuilds the
     * summary from the register.
     */
    private void onJustified() {
        setResult(RESULT_OK);
        loadJustifications();
    }

    /** The student's status in one hour can be changed only in the teacher's own (signed) lesson. */
    private void openHourStatus(StudentHourStatus hour, View view) {
        // Null hours, and hours of lessons that are not the teacher's own, open no menu.
        if (hour == null || !hour.isMine()) return;
        PopupMenu menu = new PopupMenu(this, view);
        // The item id and the order are both the enum ordinal, and HOUR_LABELS is indexed by it,
        // so it needs one label per Status in enum order; for example ordinal 2 gets R.string.PD.
        for (StudentHourStatus.Status status : StudentHourStatus.Status.values()) {
            menu.getMenu().add(Menu.NONE, status.ordinal(), status.ordinal(), HOUR_LABELS[status.ordinal()]);
        }
        // The item id maps back to a status through values()[id], the reverse of the ordinal used
        // above.
        menu.setOnMenuItemClickListener(item -> changeHourStatus(hour, StudentHourStatus.Status.values()[item.getItemId()]));
        menu.show();
    }

    /** E20 answers the class's lessons of that day; they replace the stored ones and the hours are read again. */
    private boolean changeHourStatus(StudentHourStatus hour, StudentHourStatus.Status status) {
        BaseApplication application = (BaseApplication) getApplication();
        // The change covers the hour's lesson and carries this one status for this student.
        UploadChangeHourStatus change = new UploadChangeHourStatus.Builder().lesson(hour.getLesson()).build();
        change.addStatus(hour, status);
        // Sends a single-element list of changes for the class's type and id; the success listener
        // receives the class's lessons.
        new ApiRequest<List<Lesson>>(new DataRepository().getUser(), id -> application.getApiService()
                .updateLessons(id, classe.getClassType(), classe.getClassId(), Collections.singletonList(change)))
                .setSuccessListener((id, code, lessons) -> onHourChanged(lessons))
                .execute();
        // True marks the menu click as handled.
        return true;
    }

    private void onHourChanged(List<Lesson> lessons) {
        // The lessons are stored before refreshHours so the adapter reads the new statuses.
        new DataRepository().updateUserLessons(lessons);
        adapter.refreshHours();
        setResult(RESULT_OK);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up only finishes the screen, so any RESULT_OK already set still reaches the caller.
        finish();
        return true;
    }
}
