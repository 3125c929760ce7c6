/*
 * Lets the user pick a subject of a class and one of its periods, then returns both as the dialog
 * result. The class comes in through the arguments, and onCreateContentView fills the subject
 * spinner from it. Choosing a subject asks the application's components request for that subject's
 * periods, online when a connection is available and offline otherwise. Either callback replaces
 * the stored periods and rebuilds the period spinner, and onResult maps both spinners' positions
 * back to the lists they were built from.
 */
package dialogs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.databinding.FragmentFilterGradesBinding;

import app.view.contract.LayoutIdHolder;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.components.ComponentAggregator;
import eu.dalmelia.classevivadocente.models.components.Period;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.network.ConnectionChecker;

import app.loaders.ApiLoader;
import app.loaders.ComponentRequest;

import eltos.simpledialogfragment.CustomViewDialog;

public class FilterGradesDialog extends CustomViewDialog<FilterGradesDialog> implements
        LayoutIdHolder {
    /**
     * Set only by the component callbacks, so it is null until the first load for a subject
     * completes.
     */
    private List<Period> periods;
    private Classe classe;
    private ArrayAdapter<String> periodAdapter;
    private ArrayAdapter<String> subjectAdapter;
    private FragmentFilterGradesBinding binding;

    public static FilterGradesDialog newInstance(Classe classe) {
        Bundle args = new Bundle();
        args.putParcelable("CLASSE", classe);

        FilterGradesDialog fragment = new FilterGradesDialog();

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Both branches fetch the components request from the application and set its callback before
     * calling load, so the answer reaches the matching handler, which refills the period spinner.
     */
    private void loadComponents(Subject subject) {
        FragmentActivity activity = getActivity();

        if (activity != null && ConnectionChecker.from(activity).isConnected()) {
            ComponentRequest componentRequest = (ComponentRequest) getCoreApp()
                    .getDao(BaseApplication.DaoKey.COMPONENTS);
            componentRequest.setCallback(fromServer->this.onOnlineAggregator(fromServer));
            componentRequest.load(ApiLoader.LoadMode.ONLINE, classe, subject);
        } else if (!ConnectionChecker.from(activity).isConnected()) {
            ComponentRequest componentRequest = (ComponentRequest) getCoreApp()
                    .getDao(BaseApplication.DaoKey.COMPONENTS);
            componentRequest.setCallback(fromServer->this.onOfflineAggregator(fromServer));
            componentRequest.load(ApiLoader.LoadMode.OFFLINE, classe, subject);
        }
    }

    private void fillPeriodSpinner() {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            List<String> objectList = new ArrayList<>(periods.size());
            int selectedIndex = 0;

            // Preselect the period that contains the current date
            for (int i = 0; i < periods.size(); i++) {
                Period item = periods.get(i);
                objectList.add(item.getPeriodDesc(activity));
                // A period matches when it starts no later than now and ends no earlier than now.
                // The loop keeps going after a match, so with overlapping periods the last one
                // wins, and with no match the first period stays selected. Example: with a first
                // and a second term and today inside the second term, index 1 is selected.
                if (item.getDateStart().compareTo(new Date()) <= 0 &&
                        item.getDateEnd().compareTo(new Date()) >= 0) {
                    selectedIndex = i;
                }

            }
            periodAdapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_list_item_1, android.R.id.text1, objectList);

            binding.periodSpinner.setAdapter(periodAdapter);
            binding.periodSpinner.setSelection(selectedIndex);
        }

    }

    private void fillSubjectSpinner() {
        // The spinner index equals the index in classe.getSubjects(). Both the selection listener
        // and onResult rely on this.
        List<String> subjectDescriptions = new ArrayList<>(classe.getSubjects().size());

        for (Subject subject : classe.getSubjects()) {
            subjectDescriptions.add(subject.getDescription());
        }

        subjectAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, android.R.id.text1, subjectDescriptions);

        binding.subjectSpinner.setAdapter(subjectAdapter);

    }

    private void onOnlineAggregator(ComponentAggregator componentAggregatorFromServer) {
        // Copies the aggregator's periods into a new list whose order defines the period spinner
        // positions that onResult reads.
        periods = new ArrayList<>(componentAggregatorFromServer.getPeriods());
        fillPeriodSpinner();
    }

    /**
     * Handled the same way as the online case; only the load mode that produced the aggregator
     * differs.
     */
    private void onOfflineAggregator(ComponentAggregator ComponentAggregatorFromServer) {
        periods = new ArrayList<>(ComponentAggregatorFromServer.getPeriods());
        fillPeriodSpinner();
    }

    private void onPositiveClick(View view) {
        pressPositiveButton();
    }

    private void onNegativeClick(View view) {
        dismiss();
    }

    @Override
    protected View onCreateContentView(Bundle savedInstanceState) {

        View view = inflate(getLayoutId());
        binding = DataBindingUtil.bind(view);

        if (getArguments() != null) {
            // classe must be set before fillSubjectSpinner, which reads its subjects.
            classe = getArguments().getParcelable("CLASSE");
        }
        fillSubjectSpinner();

        binding.applyButton.setOnClickListener(v->this.onPositiveClick(v));
        binding.closeButton.setOnClickListener(v->this.onNegativeClick(v));

        // Each selected subject starts a new load, so the period spinner is rebuilt with that
        // subject's periods.
        binding.subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Subject subject = classe.getSubjects().get(i);
                loadComponents(subject);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }

    @Override
    protected void onDialogShown() {
        super.onDialogShown();
        // Show the dialog at the top of the screen without blurring behind it
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        // Clears only the blur bit and leaves every other window flag as it was.
        lp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(lp);
    }

    @Override
    protected Bundle onResult(int requestCode) {
        Bundle data = super.onResult(requestCode);
        data = (data != null) ? data : new Bundle();


        Subject subject = classe.getSubjects().get(binding.subjectSpinner
                .getSelectedItemPosition());

        // An empty Period is returned when the period spinner has no selection and reports
        // position -1, for example before any components have loaded.
        Period period = new Period();

        if (binding.periodSpinner.getSelectedItemPosition() >= 0)
            period = periods.get(binding.periodSpinner.getSelectedItemPosition());

        data.putParcelable("SUBJECT", subject);
        data.putParcelable("PERIOD", period);

        return data;
    }

    public BaseApplication getCoreApp() {
        // Requires the dialog to be attached to an activity, since getActivity is dereferenced.
        return (BaseApplication)getActivity().getApplication();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filter_grades;
    }
}
