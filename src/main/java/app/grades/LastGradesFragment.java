/*
 * Shows one student's last grades for a class, subject and period, and switches between loading,
 * list and empty layouts through a CallbackRegistry keyed by state names. onCreate restores the
 * four model objects and builds the adapter and the registry. setupViews attaches the adapter and
 * starts the skills and grades loaders, and the grades callback picks the final state. Tapping a
 * grade opens AddGradeActivity, and an OK result asks a Resettable host activity to reset.
 */
package app.grades;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.dalmelia.classevivadocente.activities.forms.AddGradeActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.SkillsAggregator;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.components.Period;
import eu.dalmelia.classevivadocente.models.student.Student;

import java.util.List;

import app.core.CallbackRegistry;
import app.dradavo.BrowserBaseFragment;
import app.databinding.HeaderListBinding;
import app.loaders.ApiLoader;
import app.loaders.GradesLoader;
import app.loaders.SkillsAggregatorLoader;
import app.view.contract.Resettable;
import skill.selection.GradeListAdapter;

public class LastGradesFragment extends BrowserBaseFragment<HeaderListBinding> implements Resettable {

    /**
     * Evaluated once when the class is initialized: it takes the counter's current value and
     * advances it, so every instance shares the same code.
     */
    private final static int REQUEST_CODE_ADD_GRADE = BaseApplication.timeout++;

    private GradeListAdapter gradeAdapter;
    private Subject subject;
    private Classe classe;
    private Student student;
    private Period period;
    /**
     * The host activity when it implements Resettable. It is set in onAttach and cleared in
     * onDetach.
     */
    private Resettable listener;

    private GradeListAdapter.GradeSelectListener gradeClickListener;

    private CallbackRegistry stateMachine;

    public LastGradesFragment() {
        // A single listener instance is created so that onResume installs and onPause clears the same object.
        gradeClickListener = this::openAddGrade;
    }

    @Override
    public int getLayoutId() {
        return eu.dalmelia.classevivadocente.R.layout.fragment_last_grades;
    }

    /**
     * Does nothing when detached, and otherwise shows the loading layout first. If no loader is
     * created, the state is chosen from the adapter's current grades, so earlier results stay
     * visible.
     */
    private void loadGrades() {
        if (getActivity() == null) {
            return;
        }
        stateMachine.runCallback("VIEW_LOADING");
        GradesLoader gradesLoader = (GradesLoader) createPresenter(BaseApplication.DaoKey.GRADES);
        if (gradesLoader != null) {
            gradesLoader.setCallback(this::onGradesLoaded)
                    .setFilter(progressListener)
                    .setOrdering(presenterCallback);
            // Results go to onGradesLoaded, with progress and ordering routed through the base
            // fragment's callbacks.
            gradesLoader.loadForClassSubject(ApiLoader.LoadMode.FETCH, classe, subject);
        } else {
            stateMachine.runCallback(gradeAdapter.getItemCount() > 0 ? "VIEW_LOADED" : "VIEW_NO_DATA");
        }
    }

    private void loadSkills() {
        if (getActivity() == null) {
            return;
        }
        // Uses the same progress and ordering callbacks as the grades load, but in ONLINE mode.
        SkillsAggregatorLoader skillsLoader = (SkillsAggregatorLoader) createPresenter(BaseApplication.DaoKey.SKILL);
        if (skillsLoader != null) {
            skillsLoader.setCallback(LastGradesFragment::onSkillsLoaded)
                    .setFilter(progressListener)
                    .setOrdering(presenterCallback);
            skillsLoader.loadSkills(ApiLoader.LoadMode.ONLINE, classe, subject);
        }
    }

    private static void onSkillsLoaded(SkillsAggregator aggregator) {

    }

    private void onGradesLoaded(List list) {
        // The list argument is not read. The grades shown come from the student object for this
        // subject and the period's position.
        student.invalidateGrades();
        // When period is null, the adapter keeps its previous grades and the state is chosen from
        // those.
        if (period != null) {
            final List<Grade> grades = student.getLastGrades(subject, period.getPeriodPos());
            gradeAdapter.setGrades(grades);
        }
        stateMachine.runCallback(gradeAdapter.getItemCount() > 0 ? "VIEW_LOADED" : "VIEW_NO_DATA");
    }

    /**
     * Does nothing when detached. Otherwise it passes the class, student, subject and period along
     * with the tapped grade.
     */
    private void openAddGrade(Grade grade) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = AddGradeActivity.createIntent(activity, classe, student, subject, grade, period);
            startActivityForResult(intent, REQUEST_CODE_ADD_GRADE);
        }
    }

    /**
     * Of the three layouts, the empty state shows only the title, the list shows only the
     * recycler, and loading shows only the divider. Each is skipped while binding is null.
     */
    private void showEmptyView() {
        if (binding != null) {
            binding.title.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    private void showGradeList() {
        if (binding != null) {
            binding.title.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void showLoading() {
        if (binding != null) {
            binding.title.setVisibility(View.GONE);
            binding.divider.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * These keys must match the ones read in onCreate and written in onSaveInstanceState.
     */
    public static LastGradesFragment newInstance(Classe classe,
                                                 Subject subject,
                                                 Student student,
                                                 Period period) {
        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_CLASSE", classe);
        args.putParcelable("BUNDLE_SUBJECT", subject);
        args.putParcelable("BUNDLE_STUDENT", student);
        args.putParcelable("BUNDLE_PERIOD", period);
        LastGradesFragment fragment = new LastGradesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void notifyParentRefresh() {
        if (listener != null) {
            listener.reset();
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The layout manager is cast to GridLayoutManager to get the divider orientation, so the
        // layout must define one. The adapter is attached before the loads start, so their
        // callbacks update a list that is already shown.
        final RecyclerView.LayoutManager manager = binding.recyclerView.getLayoutManager();
        final RecyclerView.ItemDecoration decoration = new DividerItemDecoration(binding.recyclerView.getContext(),
                        ((GridLayoutManager) manager).getOrientation());
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(gradeAdapter);
        loadSkills();
        loadGrades();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from this fragment's own request refreshes the parent, which may in
        // turn call reset here.
        if (requestCode == REQUEST_CODE_ADD_GRADE && resultCode == Activity.RESULT_OK) {
            notifyParentRefresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not Resettable leaves listener null, so notifyParentRefresh does
            // nothing.
            listener = (Resettable) context;
        } catch (ClassCastException ignored) {
            // DO NOTHING
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments. Both use the same keys.
        if (savedInstanceState != null) {
            classe = savedInstanceState.getParcelable("BUNDLE_CLASSE");
            subject = savedInstanceState.getParcelable("BUNDLE_SUBJECT");
            student = savedInstanceState.getParcelable("BUNDLE_STUDENT");
            period = savedInstanceState.getParcelable("BUNDLE_PERIOD");
        } else if (getArguments() != null) {
            classe = getArguments().getParcelable("BUNDLE_CLASSE");
            subject = getArguments().getParcelable("BUNDLE_SUBJECT");
            student = getArguments().getParcelable("BUNDLE_STUDENT");
            period = getArguments().getParcelable("BUNDLE_PERIOD");
        }
        // The adapter and state registry must exist before setupViews and onResume use them. The
        // registered names must match the strings passed to runCallback.
        gradeAdapter = new GradeListAdapter();
        stateMachine = CallbackRegistry.create()
                .register("VIEW_NO_DATA", this::showEmptyView)
                .register("VIEW_LOADED", this::showGradeList)
                .register("VIEW_LOADING", this::showLoading);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void reset() {
        loadSkills();
        loadGrades();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the listener while paused keeps taps from starting AddGradeActivity.
        if (gradeAdapter != null) {
            gradeAdapter.setGradeListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reinstalls the click listener that onPause removed.
        gradeAdapter.setGradeListener(gradeClickListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the same keys as newInstance, so onCreate can rebuild from either source.
        super.onSaveInstanceState(outState);
        outState.putParcelable("BUNDLE_CLASSE", classe);
        outState.putParcelable("BUNDLE_SUBJECT", subject);
        outState.putParcelable("BUNDLE_STUDENT", student);
        outState.putParcelable("BUNDLE_PERIOD", period);
    }
}
