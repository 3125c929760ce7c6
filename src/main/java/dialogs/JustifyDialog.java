package dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import app.databinding.FragmentJustifyBinding;

import app.view.contract.LayoutIdHolder;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Justification;
import eu.dalmelia.classevivadocente.models.student.ExcusedReason;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ExcusedReasonAdapter;

import eltos.simpledialogfragment.CustomViewDialog;

public class JustifyDialog extends CustomViewDialog<JustifyDialog> implements LayoutIdHolder {
    private FragmentJustifyBinding binding;
    private List<ExcusedReason> excusedReasons;
    private ExcusedReasonAdapter reasonAdapter;
    private Justification justification;

    /** The system recreates the dialog through this; both values then come from the arguments. */
    public JustifyDialog() {
    }

    /**
     * The reasons are copied, so changes made by the caller do not affect the spinner. Both values
     * are kept in the arguments too, so they are restored when the fragment is recreated.
     */
    private JustifyDialog(List<ExcusedReason> excusedReasons, Justification justification) {
        this.excusedReasons = new ArrayList<>(excusedReasons);
        this.justification = justification;
        getArgs().putParcelableArrayList("BUNDLE_REASONS", new ArrayList<>(excusedReasons));
        getArgs().putParcelable("BUNDLE_JUSTIFICATION", justification);
    }

    public static JustifyDialog newInstance(List<ExcusedReason> excusedReasons, Justification justification) {
        return new JustifyDialog(excusedReasons, justification);
    }

    @Override
    protected View onCreateContentView(Bundle savedInstanceState) {

        View view = inflate(getLayoutId());
        binding = DataBindingUtil.bind(view);
        if (excusedReasons == null) {
            excusedReasons = getArgs().getParcelableArrayList("BUNDLE_REASONS");
            justification = getArgs().getParcelable("BUNDLE_JUSTIFICATION");
        }

        reasonAdapter = new ExcusedReasonAdapter(view.getContext(), excusedReasons);
        if (savedInstanceState != null) {
            // The annotations typed before recreation are restored. The reason selection is not
            // restored.
            String annotations = savedInstanceState.getString("ANNOTATIONS");
            binding.editText.setText(annotations);
        }

            // With no reasons the spinner gets no adapter, and the layout shows the empty state
            // instead.
            if(excusedReasons.isEmpty()) {
                binding.setChecked(true);
            } else {
                binding.spinner.setAdapter(reasonAdapter);
                binding.setChecked(false);
            }
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first position does not deliver a reason
                if(i != 0) {
                    ExcusedReason excusedReason = reasonAdapter.getItem(i);
                    Bundle data = getArgs().getBundle(EXTRA);
                    data = data != null ? data : new Bundle();
                    data.putParcelable("BUNDLE_EXCUSED_REASON", excusedReason);
                    data.putParcelable("BUNDLE_JUSTIFICATION", justification);
                    // The chosen reason is kept as the dialog's extra, so it comes back with the
                    // result when the dialog is closed.
                    extra(data);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }

    @Override
    protected Bundle onResult(int requestCode) {
        String annotations = binding
                .editText
                .getText()
                .toString();
        Bundle data = super.onResult(requestCode);
        data = data != null ? data : new Bundle();
        data.putString("ANNOTATIONS", annotations);
        // The positive result carries the annotations and the justification; the reason comes
        // with the extra.
        data.putParcelable("BUNDLE_JUSTIFICATION", justification);

        return data;
    }

    @Override
    public void onDestroyView() {
        // The listener is detached before the view is destroyed so that no late selection event
        // delivers a result.
        binding.spinner.setOnItemSelectedListener(null);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current annotations are saved so that onCreateContentView can put them back after recreation.
        outState.putString("ANNOTATIONS", binding
                .editText
                .getText()
                .toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_justify;
    }
}
