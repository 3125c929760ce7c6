/*
 * Binds a grade-editing form to its views. Each setter stores a value, sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later reads and clears those bits and pushes only the
 * affected values into the views. The header shows student, class, subject, period and date text.
 * A recurring flag disables the inputs and shows the upload frame. An existing grade fills both
 * notes fields and keeps the type and value spinners disabled. The all-day flag hides the number
 * picker and its label. The included upload section rebinds last in each pass.
 */
package app.databinding;

import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.shawnlin.numberpicker.NumberPicker;

import androidx.databinding.adapters.TextViewBindingAdapter;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.components.Period;
import eu.dalmelia.classevivadocente.models.student.Student;

import java.util.Date;

public class GradeEditBinding extends AgendaFormLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    // views
    @NonNull
    private final FrameLayout uploadFrame;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView typeLabel;
    @NonNull
    private final TextView valueLabel;
    @NonNull
    private final TextView pickerLabel;
    @NonNull
    private final TextView optionsLabel;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final TextView studentNameText;
    @NonNull
    private final TextView classLabel;
    @NonNull
    private final TextView classNameText;
    @NonNull
    private final TextView subjectLabel;
    @NonNull
    private final TextView subjectNameText;
    @NonNull
    private final TextView periodLabel;
    @NonNull
    private final TextView periodText;

    // one bit for each variable or included binding whose bindings must be re-applied
    private long mDirtyFlags = -1L;

    static {
        // There are 27 slots in all. Slot 0 is the root CoordinatorLayout, slots 1 to 23 are views
        // in the layout, 24 is the included upload section's binding, and 25 and 26 are id-mapped
        // containers. Slot 1, the upload frame, is declared as the view that hosts the include.
        includes = new ViewDataBinding.IncludedLayouts(27);
        includes.setIncludes(1, 
            new String[] {"layout_upload_data"},
            new int[] {24},
            new int[] {R.layout.layout_upload_data});
        viewIds = new SparseIntArray();
        // These containers are located by id and placed in slots 25 (type_container) and 26
        // (position_container). The constructor passes both on as LinearLayouts.
        viewIds.put(R.id.type_container, 25);
        viewIds.put(R.id.position_container, 26);
    }


    public GradeEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills a 27-entry array by slot. The
        // private constructor then reads every view out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, includes, viewIds));
    }
    private GradeEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Only the included upload binding, local
        // field 0, is observed (see onFieldChange).
        super(bindingComponent, root, 1
            , (TextView) bindings[15]
            , (EditText) bindings[23]
            , (Button) bindings[21]
            , (NumberPicker) bindings[18]
            , (EditText) bindings[22]
            , (CoordinatorLayout) bindings[0]
            , (Spinner) bindings[14]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[20]
            , (SwitchCompat) bindings[16]
            , (Spinner) bindings[12]
            , (LinearLayout) bindings[25]
            , (FormSectionBinding) bindings[24]
            );
        // Clears the tag that mapBindings used to locate each view in the tree.
        this.dateText.setTag(null);
        this.notesForFamilyEdit.setTag(null);
        this.actionButton.setTag(null);
        this.numberPicker.setTag(null);
        this.internalNotesEdit.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.uploadFrame = (FrameLayout) bindings[1];
        this.uploadFrame.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.typeLabel = (TextView) bindings[11];
        this.typeLabel.setTag(null);
        this.valueLabel = (TextView) bindings[13];
        this.valueLabel.setTag(null);
        this.pickerLabel = (TextView) bindings[17];
        this.pickerLabel.setTag(null);
        this.optionsLabel = (TextView) bindings[19];
        this.optionsLabel.setTag(null);
        this.headerLayout = (LinearLayout) bindings[2];
        this.headerLayout.setTag(null);
        this.studentNameText = (TextView) bindings[3];
        this.studentNameText.setTag(null);
        this.classLabel = (TextView) bindings[4];
        this.classLabel.setTag(null);
        this.classNameText = (TextView) bindings[5];
        this.classNameText.setTag(null);
        this.subjectLabel = (TextView) bindings[6];
        this.subjectLabel.setTag(null);
        this.subjectNameText = (TextView) bindings[7];
        this.subjectNameText.setTag(null);
        this.periodLabel = (TextView) bindings[8];
        this.periodLabel.setTag(null);
        this.periodText = (TextView) bindings[9];
        this.periodText.setTag(null);
        this.valueSpinner.setTag(null);
        this.optionsLayout.setTag(null);
        this.switchAllDay.setTag(null);
        this.typeSpinner.setTag(null);
        // Registers the included binding as local field 0, so its changes reach onFieldChange and
        // it is refreshed together with this binding.
        setContainedBinding(this.uploadLayout);
        setRootTag(root);
        // Every view starts out marked for a first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x400, the full-refresh bit. Every mask tested in
                // executeBindings includes 0x400, so the next pass rewrites every bound view.
                mDirtyFlags = 1024L;
        }
        // The included section keeps its own dirty flags, so it has to be invalidated separately.
        uploadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included one counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (uploadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each variable id is matched to its typed setter. A value of the wrong type makes the
        // cast throw ClassCastException. Unknown ids return false, so the caller knows nothing was
        // set. Id 53 still reports success, even though its setter stores nothing.
        boolean variableSet = true;
        if (35 == variableId) {
            setRecurring((Boolean) variable);
        }
        else if (49 == variableId) {
            setSubject((Subject) variable);
        }
        else if (12 == variableId) {
            setDate((Date) variable);
        }
        else if (42 == variableId) {
            setPeriod((Period) variable);
        }
        else if (17 == variableId) {
            setGrade((Grade) variable);
        }
        else if (53 == variableId) {
            setLessonHour((Integer) variable);
        }
        else if (9 == variableId) {
            setClasse((Classe) variable);
        }
        else if (27 == variableId) {
            setAllDay((Boolean) variable);
        }
        else if (48 == variableId) {
            setStudent((Student) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same steps: store the value, set its own dirty bit under the lock,
     * announce the change under the same id that setVariable uses, then schedule a rebind. The
     * bits are recurring 0x2, subject 0x4, date 0x8, period 0x10, grade 0x20, classe 0x80, allDay
     * 0x100 and student 0x200. Bit 0x1 is for the included section and 0x400 for a full refresh.
     */
    @Override
    public void setStudent(@Nullable Student Student) {
        this.mstudent = Student;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setRecurring(@Nullable Boolean Recurring) {
        this.mrecurring = Recurring;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setGrade(@Nullable Grade Grade) {
        this.mgrade = Grade;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setClasse(@Nullable Classe Classe) {
        this.mclasse = Classe;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setSubject(@Nullable Subject Subject) {
        this.msubject = Subject;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setAllDay(@Nullable Boolean AllDay) {
        this.mallDay = AllDay;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setPeriod(@Nullable Period Period) {
        this.mperiod = Period;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setDate(@Nullable Date Date) {
        this.mdate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    // this layout does not use the lesson hour
    @Override
    public void setLessonHour(@Nullable Integer LessonHour) {
    }

    /**
     * Passing the owner down lets LiveData bound inside the included section follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        uploadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included upload binding registered in the constructor. No other
        // local field exists.
        switch (localFieldId) {
            case 0 :
                return onChangeUploadLayout((FormSectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUploadLayout(FormSectionBinding UploadLayout, int fieldId) {
        // Field id 0 means every property of the included binding changed. Setting bit 0x1 and
        // returning true tells the framework a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The pending bits are copied and cleared under the lock. A setter that runs during this
        // pass then sets fresh bits for the next pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean recurring = this.mrecurring;
        Subject subject = this.msubject;
        Date date = this.mdate;
        Period period = this.mperiod;
        Grade grade = this.mgrade;
        Classe classe = this.mclasse;
        Boolean allDay = this.mallDay;
        Student student = this.mstudent;
        // 8 is View.GONE; the value 0 used below is View.VISIBLE.
        int hiddenVisibility = 8;
        boolean disabled = false;
        // Recurring is re-read when its own bit 0x2 or the full-refresh bit is set. A null Boolean
        // unboxes to false, so null behaves as not recurring: the upload frame is GONE and the
        // inputs are enabled. With recurring true, the upload frame becomes VISIBLE and every
        // input in the apply block below is disabled.
        long recurringDirty = dirtyFlags & 0x402L;
        boolean notRecurring;
        int uploadVisibility;
        boolean inputsEnabled;
        if (recurringDirty != 0L) {
            boolean recurringValue = ViewDataBinding.safeUnbox(recurring);
            if (recurringDirty != 0L) {
                if (recurringValue) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            notRecurring = !recurringValue;
            uploadVisibility = recurringValue ? 0 : 8;
            inputsEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(notRecurring));
        } else {
            uploadVisibility = 0;
            notRecurring = false;
            inputsEnabled = false;
        }
        // hasSubject decides later whether the subject text comes from the subject itself (bit
        // 0x40000) or falls back to the grade (bit 0x20000).
        long subjectDirty = dirtyFlags & 0x424L;
        int hasSubject;
        if (subjectDirty != 0L) {
            if (subject != null) {
                hasSubject = 1;
            } else {
                hasSubject = 0;
            }
            if (subjectDirty != 0L) {
                if (hasSubject != 0) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            hasSubject = 0;
        }
        String nullText = null;
        String dateString;
        if ((dirtyFlags & 0x408L) != 0L) {
            // A null date is formatted as time 0, the epoch instant, so the date text is not left
            // empty.
            long time = date != null ? date.getTime() : 0L;
            dateString = DateUtils.formatDateTime(getRoot().getContext(), time, 65556);
        } else {
            dateString = null;
        }
        // Period text is looked up only when its bit is set and a period is present. Otherwise
        // periodDesc is null.
        String periodDesc = (dirtyFlags & 0x410L) != 0L && period != null ? period.getPeriodDesc(getRoot().getContext()) : null;
        int hasGrade;
        int noGrade;
        // Grade state is evaluated when the grade (0x20), recurring (0x2) or full-refresh bit is
        // set, because the spinners' enabled state depends on both grade and recurring. hasGrade
        // is computed only when the grade itself is dirty, while noGrade is read from the current
        // grade either way.
        if ((dirtyFlags & 0x422L) != 0L) {
            long gradeDirty = dirtyFlags & 0x420L;
            if (gradeDirty != 0L) {
                if (grade != null) {
                    hasGrade = 1;
                } else {
                    hasGrade = 0;
                }
                if (gradeDirty != 0L) {
                    if (hasGrade != 0) {
                        // A grade is present, so 0x1000 and 0x400000 allow its internal notes and
                        // its notes for family to be read further down.
                        dirtyFlags = dirtyFlags | 0x1000L | 0x400000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800L | 0x200000L;
                    }
                }
            } else {
                hasGrade = 0;
            }
            if (grade == null) {
                noGrade = 1;
            } else {
                noGrade = 0;
            }
            if ((dirtyFlags & 0x422L) != 0L) {
                if (noGrade != 0) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            hasGrade = 0;
            noGrade = 0;
        }
        String className = (dirtyFlags & 0x480L) != 0L && classe != null ? classe.getClassName() : null;
        long allDayDirty = dirtyFlags & 0x500L;
        int pickerVisibility;
        if (allDayDirty != 0L) {
            boolean allDayValue = ViewDataBinding.safeUnbox(allDay);
            if (allDayDirty != 0L) {
                dirtyFlags |= allDayValue ? 16384L : 8192L;
            }
            pickerVisibility = !allDayValue ? 0 : hiddenVisibility;
        } else {
            pickerVisibility = 0;
        }
        String studentName = (dirtyFlags & 0x600L) != 0L && student != null ? student.getName() : null;
        // Bit 0x100000 means there is no grade, so the spinners may be enabled, and recurring is
        // re-read here even if only the grade changed. Example: setGrade(null) alone leaves dirty
        // bits 0x20, so the first recurring block is skipped and notRecurring stays false. This
        // block restores notRecurring from the stored recurring value before spinnersEnabled uses
        // it.
        if ((dirtyFlags & 0x100000L) != 0L) {
            boolean recurringValue = ViewDataBinding.safeUnbox(recurring);
            if ((dirtyFlags & 0x402L) != 0L) {
                if (recurringValue) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            notRecurring = !recurringValue;
        }
        String subjectDescription = (dirtyFlags & 0x40000L) != 0L && subject != null ? subject.getDescription() : null;
        String gradeSubjectDesc;
        String notesForFamily;
        String internalNotes;
        // The grade's subject text is read only when there is no subject and a grade exists. Both
        // notes need a grade present.
        if ((dirtyFlags & 0x421000L) != 0L) {
            gradeSubjectDesc = (dirtyFlags & 0x20000L) != 0L && grade != null ? grade.getSubjectDesc() : null;
            internalNotes = (dirtyFlags & 0x1000L) != 0L && grade != null ? grade.getInternalNotes() : null;
            notesForFamily = (dirtyFlags & 0x400000L) != 0L && grade != null ? grade.getNotesForFamily() : null;
        } else {
            gradeSubjectDesc = null;
            notesForFamily = null;
            internalNotes = null;
        }
        long notesDirty = dirtyFlags & 0x420L;
        // When the grade is null, both notes become empty strings, so the two edit fields are set
        // to empty text.
        if (notesDirty != 0L) {
            if (hasGrade == 0) {
                internalNotes = "";
            }
            if (hasGrade == 0) {
                notesForFamily = "";
            }
        } else {
            notesForFamily = null;
            internalNotes = null;
        }
        long subjectValueDirty = dirtyFlags & 0x424L;
        // The subject text is the subject's description when a subject is set, and otherwise the
        // grade's subject text. With both null it is null.
        String subjectValue = subjectValueDirty != 0L ? hasSubject != 0 ? subjectDescription : gradeSubjectDesc : nullText;
        long spinnersDirty = dirtyFlags & 0x422L;
        boolean spinnersEnabled;
        if (spinnersDirty != 0L) {
            // The type and value spinners are enabled only when there is no grade and the item is
            // not recurring. An existing grade keeps them disabled.
            spinnersEnabled = noGrade != 0 ? notRecurring : disabled;
        } else {
            spinnersEnabled = false;
        }
        // Applies the recurring state: one enabled flag for every input, label and header text,
        // plus the upload frame's visibility.
        if ((dirtyFlags & 0x402L) != 0L) {
            this.dateText.setEnabled(inputsEnabled);
            this.notesForFamilyEdit.setEnabled(inputsEnabled);
            this.actionButton.setEnabled(inputsEnabled);
            this.numberPicker.setEnabled(inputsEnabled);
            this.internalNotesEdit.setEnabled(inputsEnabled);
            this.uploadFrame.setVisibility(uploadVisibility);
            this.titleText.setEnabled(inputsEnabled);
            this.typeLabel.setEnabled(inputsEnabled);
            this.valueLabel.setEnabled(inputsEnabled);
            this.pickerLabel.setEnabled(inputsEnabled);
            this.optionsLabel.setEnabled(inputsEnabled);
            this.studentNameText.setEnabled(inputsEnabled);
            this.classLabel.setEnabled(inputsEnabled);
            this.classNameText.setEnabled(inputsEnabled);
            this.subjectLabel.setEnabled(inputsEnabled);
            this.subjectNameText.setEnabled(inputsEnabled);
            this.periodLabel.setEnabled(inputsEnabled);
            this.periodText.setEnabled(inputsEnabled);
            this.optionsLayout.setEnabled(inputsEnabled);
            this.switchAllDay.setEnabled(inputsEnabled);
        }
        if ((dirtyFlags & 0x408L) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, dateString);
        }
        if (notesDirty != 0L) {
            TextViewBindingAdapter.setText(this.notesForFamilyEdit, notesForFamily);
            TextViewBindingAdapter.setText(this.internalNotesEdit, internalNotes);
        }
        // The picker and its label share one visibility. They are hidden when allDay is true and
        // shown otherwise, including when allDay is null.
        if ((dirtyFlags & 0x500L) != 0L) {
            this.numberPicker.setVisibility(pickerVisibility);
            this.pickerLabel.setVisibility(pickerVisibility);
        }
        if ((dirtyFlags & 0x600L) != 0L) {
            TextViewBindingAdapter.setText(this.studentNameText, studentName);
        }
        if ((dirtyFlags & 0x480L) != 0L) {
            TextViewBindingAdapter.setText(this.classNameText, className);
        }
        if (subjectValueDirty != 0L) {
            TextViewBindingAdapter.setText(this.subjectNameText, subjectValue);
        }
        if ((dirtyFlags & 0x410L) != 0L) {
            TextViewBindingAdapter.setText(this.periodText, periodDesc);
        }
        if (spinnersDirty != 0L) {
            this.valueSpinner.setEnabled(spinnersEnabled);
            this.typeSpinner.setEnabled(spinnersEnabled);
        }
        // The included upload section runs its own pending bindings after this layout's views are
        // updated.
        executeBindingsOn(this.uploadLayout);
    }
}
