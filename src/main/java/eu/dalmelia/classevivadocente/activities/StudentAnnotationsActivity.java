/*
 * Lists one student's annotations in one class from the parcelled class and student. Tapping an
 * annotation opens a dialog listing its readers. The button starts AddNoteActivity for the same
 * class and student and waits for its result. When that result is RESULT_OK, the list is reloaded
 * and RESULT_OK is passed on to this screen's own caller.
 */
package eu.dalmelia.classevivadocente.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AppBarRecyclerBinding;
import app.students.AnnotationListAdapter;
import app.students.MdnAdapter;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.forms.AddNoteActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Note;
import eu.dalmelia.classevivadocente.models.student.Student;

/**
 * A student's annotations in a class. A tap shows who has read the annotation; the button adds a
 * new one, and a saved one is reported to the caller, which reloads its list.
 */
public class StudentAnnotationsActivity extends BaseDialogActivity<AppBarRecyclerBinding> {

    private static final String BUNDLE_CLASS = "BUNDLE_CLASS";
    private static final String BUNDLE_STUDENT = "BUNDLE_STUDENT";
    /**
     * Read from BaseApplication's shared counter once, when the class is initialised, and the
     * counter is advanced; onActivityResult compares against this value.
     */
    private static final int REQUEST_CODE_ADD_NOTE = BaseApplication.timeout++;

    private Classe classe;
    private Student student;
    private AnnotationListAdapter adapter;

    /**
     * The class and student travel as parcelables under the keys onCreate reads.
     */
    public static Intent createIntent(Context context, Classe classe, Student student) {
        Intent intent = new Intent(context, StudentAnnotationsActivity.class);
        intent.putExtra(BUNDLE_CLASS, classe);
        intent.putExtra(BUNDLE_STUDENT, student);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.app_bar_recycler);

        Bundle extras = getIntent().getExtras();
        classe = extras.getParcelable(BUNDLE_CLASS);
        student = extras.getParcelable(BUNDLE_STUDENT);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(student.getName());
        binding.toolbar.setSubtitle(classe.getClassName());

        // The adapter loads the annotations for this class and student and sends taps to
        // showReaders.
        adapter = new AnnotationListAdapter(classe, student);
        adapter.setOnAnnotationClickListener(this::showReaders);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The add-note screen gets the same class and student; its result comes back under
        // REQUEST_CODE_ADD_NOTE.
        binding.fab.setOnClickListener(v -> startActivityForResult(AddNoteActivity.createIntent(this, classe, student), REQUEST_CODE_ADD_NOTE));
    }

    /**
     * The readers are the annotation's mdns, shown in a RecyclerView built just for the dialog;
     * the OK button has no listener and only closes the dialog.
     */
    private void showReaders(Note annotation) {
        MdnAdapter readers = new MdnAdapter();
        readers.setItems(annotation.getMdns());
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(readers);
        new AlertDialog.Builder(this)
                .setView(list)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed add leaves the list as it is; a saved note reloads it and marks
        // this screen's result as changed.
        if (requestCode == REQUEST_CODE_ADD_NOTE && resultCode == RESULT_OK) {
            adapter.reloadAnnotations();
            setResult(RESULT_OK);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes the screen and keeps any RESULT_OK set by a saved note.
        finish();
        return true;
    }
}
