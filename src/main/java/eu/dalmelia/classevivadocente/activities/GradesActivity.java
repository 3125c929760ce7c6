package eu.dalmelia.classevivadocente.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.ClassDetailBinding;
import app.view.contract.Resettable;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.components.Period;
import eu.dalmelia.classevivadocente.models.student.Student;
import skill.selection.GradesPagerAdapter;

/**
 * One student's grades in a subject and period: the last grades and the detail by component, in
 * two tabs. A grade changed in either tab refreshes both and is reported to the caller.
 */
public class GradesActivity extends BaseDialogActivity<ClassDetailBinding> implements Resettable {

    private static final String BUNDLE_CLASS = "BUNDLE_CLASS";
    private static final String BUNDLE_SUBJECT = "BUNDLE_SUBJECT";
    private static final String BUNDLE_STUDENT = "BUNDLE_STUDENT";
    private static final String BUNDLE_PERIOD = "BUNDLE_PERIOD";

    private GradesPagerAdapter pagerAdapter;

    public static Intent createIntent(Context context, Classe classe, Subject subject, Student student, Period period) {
        Intent intent = new Intent(context, GradesActivity.class);
        intent.putExtra(BUNDLE_CLASS, classe);
        intent.putExtra(BUNDLE_SUBJECT, subject);
        intent.putExtra(BUNDLE_STUDENT, student);
        intent.putExtra(BUNDLE_PERIOD, period);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.class_detail);

        Bundle extras = getIntent().getExtras();
        Classe classe = extras.getParcelable(BUNDLE_CLASS);
        Subject subject = extras.getParcelable(BUNDLE_SUBJECT);
        Student student = extras.getParcelable(BUNDLE_STUDENT);
        Period period = extras.getParcelable(BUNDLE_PERIOD);

        binding.setClasse(classe);
        binding.setSubject(subject);
        binding.setStudent(student);
        binding.setPeriod(period);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new GradesPagerAdapter(this, getSupportFragmentManager(), classe, subject, student, period);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabs.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pagerAdapter.forwardActivityResult(requestCode, resultCode, data);
    }

    /** A tab changed a grade: both tabs reload and the caller's table is reloaded on return. */
    @Override
    public void reset() {
        pagerAdapter.refreshFragments();
        setResult(RESULT_OK);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
