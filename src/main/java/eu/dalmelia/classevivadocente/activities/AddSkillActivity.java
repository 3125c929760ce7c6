/*
 * Shows the class and subject's skills in a collapsed SkillAdapter, with the incoming selection
 * set as expanded skills. It asks the application's skill loader for an online load, and the
 * loader's callback adds the fetched skills to the adapter. The floating button returns the
 * adapter's expanded skills as RESULT_OK; navigating up finishes with no result.
 */
package eu.dalmelia.classevivadocente.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AppBarRecyclerBinding;
import app.loaders.ApiLoader;
import app.loaders.SkillsAggregatorLoader;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Skill;
import eu.dalmelia.classevivadocente.models.SkillsAggregator;
import eu.dalmelia.classevivadocente.models.Subject;
import skill.selection.SkillAdapter;

/**
 * Picks the skills a grade assesses, from those of the class and subject. The skills already
 * chosen open selected; the button returns the selection under "BUNDLE_MUTIPLE".
 */
public class AddSkillActivity extends BaseDialogActivity<AppBarRecyclerBinding> {

    private static final String BUNDLE_CLASS = "BUNDLE_CLASS";
    private static final String BUNDLE_SUBJECT = "BUNDLE_SUBJECT";
    /**
     * The same key carries both the incoming selection and the returned one.
     */
    private static final String BUNDLE_MUTIPLE = "BUNDLE_MUTIPLE";

    private SkillAdapter adapter;

    public static Intent newIntent(Context context, Classe classe, Subject subject, List<Skill> skills) {
        Intent intent = new Intent(context, AddSkillActivity.class);
        intent.putExtra(BUNDLE_CLASS, classe);
        intent.putExtra(BUNDLE_SUBJECT, subject);
        // A null selection becomes an empty list, so onCreate always gets a list to preselect.
        intent.putParcelableArrayListExtra(BUNDLE_MUTIPLE, skills != null ? new ArrayList<>(skills) : new ArrayList<>());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assigns the binding held by BaseDialogActivity, which the rest of onCreate needs.
        binding = DataBindingUtil.setContentView(this, R.layout.app_bar_recycler);

        Intent intent = getIntent();
        Classe classe = intent.getParcelableExtra(BUNDLE_CLASS);
        Subject subject = intent.getParcelableExtra(BUNDLE_SUBJECT);
        List<Skill> skills = intent.getParcelableArrayListExtra(BUNDLE_MUTIPLE);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(subject.getDescription());

        // Collapsed, a tap on a skill selects it instead of showing its scale
        adapter = new SkillAdapter();
        adapter.setCollapsed(true);
        adapter.addExpandedSkills(skills);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.fab.setOnClickListener(v -> returnSkills());

        // The loader is fetched only when the application is a BaseApplication. Otherwise no
        // skills are loaded and the list keeps only the preselection.
        if (getApplication() instanceof BaseApplication) {
            SkillsAggregatorLoader loader = (SkillsAggregatorLoader) ((BaseApplication) getApplication()).getDao(BaseApplication.DaoKey.SKILL);
            loader.setCallback(this::onSkillsLoaded);
            // ONLINE mode asks the server for the skills of this class and subject; the result
            // arrives in onSkillsLoaded.
            loader.loadSkills(ApiLoader.LoadMode.ONLINE, classe, subject);
        }
    }

    private void onSkillsLoaded(SkillsAggregator aggregator) {
        // Skills may arrive after the user has already changed the selection; they are added to
        // the same adapter.
        adapter.addSkills(aggregator.getSkills());
    }

    private void returnSkills() {
        Intent data = new Intent();
        // The extra needs an ArrayList, so the adapter's selection is copied into one.
        data.putParcelableArrayListExtra(BUNDLE_MUTIPLE, new ArrayList<>(adapter.getExpandedSkills()));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing without setResult gives the caller RESULT_CANCELED, so the selection it sent
        // stays unchanged.
        finish();
        return true;
    }
}
