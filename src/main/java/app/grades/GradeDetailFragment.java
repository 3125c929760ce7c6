/*
 * Shows a student's grades through a SubjectDetailAdapter built from the class, subject, student
 * and period that newInstance stores in the arguments and onCreate reads back. Both adapter taps
 * start AddGradeActivity for a result under the same request code. When the form returns
 * RESULT_OK, the fragment calls reset on its host activity, if the host implements Resettable. The
 * fragment's own reset invalidates the student's grades and rebuilds the adapter while the view
 * exists.
 */
package app.grades;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ListBinding2;
import app.dradavo.BrowserBaseFragment;
import app.view.contract.Resettable;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.forms.AddGradeActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.components.Component;
import eu.dalmelia.classevivadocente.models.components.Period;
import eu.dalmelia.classevivadocente.models.student.Student;
import skill.selection.SubjectDetailAdapter;

/**
 * A student's grades in a subject and period grouped by component, with the averages. A grade
 * opens its edit form, a component the form for a new grade; a saved form refreshes the host.
 */
public class GradeDetailFragment extends BrowserBaseFragment<ListBinding2> implements Resettable {

    /**
     * The request code is the current value of BaseApplication.timeout, which is then incremented,
     * when the class is initialised.
     */
    private static final int REQUEST_CODE_GRADE = BaseApplication.timeout++;

    private Classe classe;
    private Subject subject;
    private Student student;
    private Period period;
    private Resettable listener;

    /**
     * This is the only path that fills the arguments. onCreate reads them without a null check, so
     * creating the fragment any other way fails there.
     */
    public static GradeDetailFragment newInstance(Classe classe, Subject subject, Student student, Period period) {
        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_CLASSE", classe);
        args.putParcelable("BUNDLE_SUBJECT", subject);
        args.putParcelable("BUNDLE_STUDENT", student);
        args.putParcelable("BUNDLE_PERIOD", period);
        GradeDetailFragment fragment = new GradeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields must be set before setupViews, because showGrades builds the adapter from
        // them.
        Bundle args = getArguments();
        classe = args.getParcelable("BUNDLE_CLASSE");
        subject = args.getParcelable("BUNDLE_SUBJECT");
        student = args.getParcelable("BUNDLE_STUDENT");
        period = args.getParcelable("BUNDLE_PERIOD");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The layout manager is set once here; showGrades only swaps the adapter.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        showGrades();
    }

    private void showGrades() {
        // A new adapter is built on each call, so after reset it reads the student's grades again
        // instead of keeping old rows.
        SubjectDetailAdapter adapter = new SubjectDetailAdapter(classe, student, subject, period);
        adapter.setGradeListener(this::openGrade);
        adapter.setComponentListener(this::openNewGrade);
        binding.recyclerView.setAdapter(adapter);
    }

    private void openGrade(Student student, Grade grade) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // An existing grade is passed to the form, which opens it for editing. Taps that
            // arrive while the fragment has no activity are ignored.
            startActivityForResult(AddGradeActivity.createIntent(activity, classe, student, subject, grade, period), REQUEST_CODE_GRADE);
        }
    }

    private void openNewGrade(Student student, Component component, int position) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Without a grade the form opens for a new one. It receives the class, student,
            // subject and period.
            startActivityForResult(AddGradeActivity.createIntent(activity, classe, student, subject, period), REQUEST_CODE_GRADE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this fragment's request reaches the host. With no
        // Resettable host, nothing is refreshed.
        if (requestCode == REQUEST_CODE_GRADE && resultCode == Activity.RESULT_OK && listener != null) {
            listener.reset();
        }
    }

    /** The grades are read again from the student, as LastGradesFragment leaves them saved. */
    @Override
    public void reset() {
        student.invalidateGrades();
        // Before the view exists or after it is gone, only the grades are invalidated; the list is
        // rebuilt when setupViews runs.
        if (binding != null) {
            showGrades();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Resettable) {
            // The host is kept only between onAttach and onDetach, so a result is not forwarded to
            // a detached activity.
            listener = (Resettable) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
