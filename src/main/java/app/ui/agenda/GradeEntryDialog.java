/*
 * Bottom-sheet form for entering grades. The user picks a component, or the extra last entry that
 * sets evaluation type 0, then a free position, a date, notes, subjectEdit text and optional
 * skills. Inputs arrive through newInstance's arguments, are saved in onSaveInstanceState and are
 * restored under the same keys when the dialog is recreated. onCreateDialog inflates the view,
 * loads this state, fills both spinners and wires the listeners. The position spinner is refilled
 * whenever the type or the date changes, because free positions depend on both. The grade button
 * launches MultipleAddGradeActivity and closes the sheet on success; the skill button launches
 * AddSkillActivity, whose result replaces the shown skills.
 */
package app.ui.agenda;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.AddSkillActivity;
import eu.dalmelia.classevivadocente.activities.forms.MultipleAddGradeActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.Skill;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.components.Component;
import eu.dalmelia.classevivadocente.models.components.Period;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.databinding.SkillItemBinding;
import app.databinding.BottomSheetAddGradesBinding;
import app.view.contract.LayoutIdHolder;

public class GradeEntryDialog extends BottomSheetDialogFragment implements LayoutIdHolder {
    // Request codes are taken from a counter shared across the app
    private static final int ADD_SKILL_REQUEST_CODE = BaseApplication.timeout++;
    private static final int ADD_GRADE_REQUEST_CODE = BaseApplication.timeout++;

    private Classe schoolClass;
    private Subject subject;
    private Period period;
    private Date date;
    /**
     * Stays 1 until the type spinner reports a selection. 0 means the extra last entry; other
     * values come from Component.getPosition. It chooses the free-position query and the EvtCode.
     */
    private int evaluationType = 1;

    private int[] studentIds;
    private String[] gradeValues;
    private float[] decimalValues;

    /**
     * Free positions in spinner order, so a spinner index is also an index here; recomputed by
     * populatePositionSpinner.
     */
    private List<Integer> freePositions;
    /**
     * Null until AddSkillActivity returns a list or saved state restores one; when non-empty, the
     * grade is launched with these skills.
     */
    private List<Skill> skills;
    /**
     * The subject's components for the period, in spinner order; spinner index components.size()
     * is the extra entry.
     */
    private List<Component> components;

    private BottomSheetAddGradesBinding binding;


    /**
     * The framework recreates fragments through this no-argument constructor, so inputs must
     * travel in the arguments from newInstance.
     */
    public GradeEntryDialog() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_add_grades;
    }

    public static GradeEntryDialog newInstance(Classe schoolClass, Subject subject, int[] studentIds, String[] grades, Period period, float[] decimalValues) {
        // The date is not an argument: a new dialog starts at the current time.
        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_CLASS", schoolClass);
        args.putParcelable("BUNDLE_SUBJECT", subject);
        args.putIntArray("BUNDLE_STUDENTS", studentIds);
        args.putStringArray("BUNDLE_GRADES", grades);
        args.putParcelable("BUNDLE_PERIOD", period);
        args.putFloatArray("BUNDLE_DECIMAL_VALUE", decimalValues);

        GradeEntryDialog instance = new GradeEntryDialog();
        instance.setArguments(args);

        return instance;
    }


    private void populateComponentSpinner() {
        // Builds one more slot than there are components. With 3 components the spinner holds
        // indexes 0 to 2 for them and index 3 for the R.string.altro label, which the type
        // listener maps to evaluation type 0.
        components = subject.getComponents(period);

        String[] itemList = new String[components.size() + 1];
        for (int i = 0; i < components.size(); i++) {
            itemList[i] = ((Component) components.get(i)).getComponentName();
        }

        int lastIndex = itemList.length - 1;
        itemList[lastIndex] = getString(R.string.altro);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, itemList);
        binding.typeSpinner.setAdapter(adapter);
    }

    private void populatePositionSpinner() {
        int subjectId = subject.getId();

        // Type 0 uses the query for other grades, which takes no evaluation type; every other type
        // is passed to getFreePositions.
        if (evaluationType == 0) {
            freePositions = schoolClass.getFreePositionsForOtherGrades(date, subjectId);
        } else {
            freePositions = schoolClass.getFreePositions(date, evaluationType, subjectId);
        }

        String[] positions = new String[freePositions.size()];
        for (int i = 0; i < freePositions.size(); i++) {
            // Each label is the s_position string filled with the position number, keeping label
            // index equal to list index.
            positions[i] = getString(R.string.s_position, freePositions.get(i));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, positions);
        binding.positionSpinner.setAdapter(adapter);
    }

    private Grade.EvtCode getEvtCode() {
        // Type 0 gives GRT1; every other type, including the initial 1, gives GRV0.
        return evaluationType == 0 ? Grade.EvtCode.GRT1 : Grade.EvtCode.GRV0;
    }

    /*------------------------------------ ANDROID LIFECYCLE --------------------------------------*/


    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // A sheet swiped fully down is hidden, and dismiss then closes the dialog fragment as
            // well.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    private void setupBottomSheet(Dialog dialog) {
        // The bound root sits inside the bottom-sheet container, whose CoordinatorLayout params
        // carry the BottomSheetBehavior.
        View view = (View) binding.getRoot().getParent();
        CoordinatorLayout.LayoutParams parent = (CoordinatorLayout.LayoutParams) view.getLayoutParams();

        CoordinatorLayout.Behavior behavior = parent.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior<?> bottomSheet = (BottomSheetBehavior<?>) behavior;
            bottomSheet.setBottomSheetCallback(bottomSheetCallback);
        }

        // Expands the sheet fully each time it is shown, so the whole form is visible at once.
        dialog.setOnShowListener(GradeEntryDialog::expandBottomSheet);
    }

    private static void expandBottomSheet(DialogInterface dialog) {
        // Static, so the show listener is a method reference that captures no fragment state.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The binding is created here because the content is set directly on the dialog; every
        // later access to the binding depends on this call.
        binding = BottomSheetAddGradesBinding.inflate(getActivity().getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        setupBottomSheet(dialog);

        // Saved state takes precedence over the arguments. The date returns as the Serializable
        // that onSaveInstanceState wrote.
        if (savedInstanceState != null) {
            schoolClass = savedInstanceState.getParcelable("BUNDLE_CLASS");
            subject = savedInstanceState.getParcelable("BUNDLE_SUBJECT");
            studentIds = savedInstanceState.getIntArray("BUNDLE_STUDENTS");
            gradeValues = savedInstanceState.getStringArray("BUNDLE_GRADES");
            period = savedInstanceState.getParcelable("BUNDLE_PERIOD");
            date = (Date) savedInstanceState.getSerializable("BUNDLE_DATE");
            evaluationType = savedInstanceState.getInt("BUNDLE_TYPE");
            freePositions = savedInstanceState.getIntegerArrayList("BUNDLE_POSITIONS");
            decimalValues = savedInstanceState.getFloatArray("BUNDLE_DECIMAL_VALUE");
            skills = savedInstanceState.getParcelableArrayList("BUNDLE_SKILLS");
        } else if (getArguments() != null) {
            schoolClass = getArguments().getParcelable("BUNDLE_CLASS");
            subject = getArguments().getParcelable("BUNDLE_SUBJECT");
            studentIds = getArguments().getIntArray("BUNDLE_STUDENTS");
            gradeValues = getArguments().getStringArray("BUNDLE_GRADES");
            period = getArguments().getParcelable("BUNDLE_PERIOD");
            date = new Date();
            decimalValues = getArguments().getFloatArray("BUNDLE_DECIMAL_VALUE");
        }

        // Components must be loaded before the type listener is attached, because the listener
        // indexes into them; the position query needs the class, date and type set above.
        populateComponentSpinner();
        populatePositionSpinner();

        binding.dateText.setOnClickListener(v -> onDateClick(v));
        binding.sendButton.setOnClickListener(onAddSkillClickListener);
        binding.familyButton.setOnClickListener(onAddGradeClickListener);

        // On first creation skills is still null, which leaves the container empty and the button
        // label unchanged; a restored dialog shows its chosen skills again.
        setSkills(skills);

        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With 2 components, positions 0 and 1 take their getPosition value and position
                // 2, the extra entry, sets type 0; either way the free positions are reloaded.
                if (position == components.size()) {
                    evaluationType = 0;
                } else {
                    evaluationType = components.get(position).getPosition();
                }

                populatePositionSpinner();
            }

            @Override public void onNothingSelected(AdapterView<?> p) { }
        });

        binding.familyButton.requestFocus();

        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ADD_SKILL_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The list returned under BUNDLE_MUTIPLE replaces the current skills; nothing is
            // merged.
            setSkills(data.getParcelableArrayListExtra("BUNDLE_MUTIPLE"));
        }
        else if (requestCode == ADD_GRADE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // A successful grade result that carries data closes the sheet.
            dismiss();
        }
    }

    @Override
    public void onPause() {
        // Click listeners are removed while paused and set again in onResume, in addition to the
        // wiring in onCreateDialog.
        binding.sendButton.setOnClickListener(null);
        binding.familyButton.setOnClickListener(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        binding.sendButton.setOnClickListener(onAddSkillClickListener);
        binding.familyButton.setOnClickListener(onAddGradeClickListener);
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("BUNDLE_CLASS", schoolClass);
        outState.putParcelable("BUNDLE_SUBJECT", subject);
        outState.putIntArray("BUNDLE_STUDENTS", studentIds);
        outState.putStringArray("BUNDLE_GRADES", gradeValues);
        outState.putParcelable("BUNDLE_PERIOD", period);
        outState.putSerializable("BUNDLE_DATE", date);
        outState.putInt("BUNDLE_TYPE", evaluationType);
        // The bundle needs ArrayList instances. freePositions is copied into one, and skills is
        // copied too unless null, so a restored dialog still passes null to setSkills.
        outState.putIntegerArrayList("BUNDLE_POSITIONS", new ArrayList<Integer>(freePositions));
        outState.putFloatArray("BUNDLE_DECIMAL_VALUE", decimalValues);
        outState.putParcelableArrayList("BUNDLE_SKILLS", skills == null ? null : new ArrayList<>(skills));
    }



    /*-------------------------------------- ANDROID EVENTS ---------------------------------------*/


    private View.OnClickListener onAddSkillClickListener = view -> {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = AddSkillActivity.newIntent(activity, schoolClass, subject, skills);
            startActivityForResult(intent, ADD_SKILL_REQUEST_CODE);
        }
    };
    private View.OnClickListener onAddGradeClickListener = view -> {
        FragmentActivity activity = getActivity();
        // An empty list leaves no valid selection, so no grade is added.
        if (activity != null && !freePositions.isEmpty()) {
            Intent intent;
            // The spinner index is used directly into freePositions; both come from the same list
            // in populatePositionSpinner, so they stay aligned as long as the spinner is only
            // filled there.
            int position = freePositions.get(binding.positionSpinner.getSelectedItemPosition());

            // A non-empty skills list selects the variant that carries it. Both variants take the
            // date, period position, chosen position, type, EvtCode, and the notes and subjectEdit
            // text read at click time.
            if (skills != null && !skills.isEmpty()) {
                intent = MultipleAddGradeActivity.newIntentWithSkills(activity, schoolClass, subject, date, period.getPeriodPos(), position, evaluationType, skills, getEvtCode(), binding.notesEdit.getText().toString(), binding.subjectEdit.getText().toString());
            } else {
                intent = MultipleAddGradeActivity.newIntent(activity, schoolClass, subject, date, period.getPeriodPos(), position, evaluationType, getEvtCode(), binding.notesEdit.getText().toString(), binding.subjectEdit.getText().toString());
            }

            startActivityForResult(intent, ADD_GRADE_REQUEST_CODE);
        }
    };


    private void onDateClick(View view) {
        // Passes the date field object itself, so the picker writes the chosen day into it.
        showDatePicker(binding.dateText, date);
    }

    private void onDateSet(final Date mDate, final TextView v, final CalendarDatePickerDialogFragment dialog, final int year, final int month, final int day) {
        // Changes mDate in place instead of assigning a new Date. Because showDatePicker receives
        // the field itself, the date field changes too. Only year, month and day are set, so the
        // time of day is the moment of picking, and month goes straight into Calendar.MONTH, so it
        // must use Calendar's zero-based numbering.
        java.util.Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        mDate.setTime(cal.getTimeInMillis());

        v.setText(DateUtils.formatDateTime(getActivity(), mDate.getTime(), DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
        // Positions are refreshed because free positions depend on the date.
        populatePositionSpinner();
    }

    private void showDatePicker(final TextView v, final Date mDate) {
        Calendar cal = java.util.Calendar.getInstance();
        // Preselects the current date's fields so the picker opens on it.
        cal.setTime(mDate);

        CalendarDatePickerDialogFragment dialog = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(((picker, year, month, day) -> {
                    onDateSet(mDate, v, picker, year, month, day);
                }))
                .setFirstDayOfWeek(2)
                .setPreselectedDate(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH), cal.get(java.util.Calendar.DAY_OF_MONTH))
                .setDoneText(getString(R.string.action_confirm))
                .setCancelText(getString(R.string.action_cancel));

        dialog.setThemeCustom(R.style.BetterPickersDialogFragmentCustom);
        dialog.show(getChildFragmentManager(), "DIALOG_DATE");
    }



    private void setSkills(List<Skill> skills) {
        // Replaces the shown rows completely. Each row is read-only, with its edit and delete
        // callbacks cleared.
        this.skills = skills;
        binding.skillsContainer.removeAllViews();

        if (this.skills != null) {
            for (final Skill skill : this.skills) {
                final SkillItemBinding itemBinding = SkillItemBinding.inflate(getLayoutInflater());
                itemBinding.setSkill(skill);
                itemBinding.setEditable(false);
                itemBinding.setOnEditListener(null);
                itemBinding.setOnDeleteListener(null);
                binding.skillsContainer.addView(itemBinding.getRoot());
            }

            // The skill button reads lbl_aggiungi_competenze for an empty list and
            // lbl_gestisci_competenze otherwise.
            binding.sendButton.setText(this.skills.isEmpty() ? R.string.lbl_aggiungi_competenze : R.string.lbl_gestisci_competenze);
        }
    }
}
