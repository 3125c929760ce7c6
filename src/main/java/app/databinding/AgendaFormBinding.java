/*
 * Declares the abstract data-binding base for an agenda entry form, holding references to the
 * form's views and the bindable values that a concrete subclass turns into view state. The
 * constructor receives each view once and stores most of them under two public field names, so
 * both names reach the same widget. The agenda, start date, end date and editable flag are pushed
 * in through the abstract setters, which subclasses implement. The all-day flag has a bindable
 * field but no setter here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import eu.dalmelia.classevivadocente.models.Agenda;

import java.util.Date;

public abstract class AgendaFormBinding extends ViewDataBinding {
    @NonNull
    public final TextView endTimeText;

    @NonNull
    public final TextView startTimeText;

    @NonNull
    public final LinearLayout endRow;
    public final LinearLayout eventRadio;

    @NonNull
    public final TextView subjectText;
    public final TextView endDateText;

    @NonNull
    public final RadioButton morningRadio;
    public final RadioButton homeworkRadio;

    @NonNull
    public final FormSectionBinding includedLayout;
    public final FormSectionBinding uploadBinding;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView teacherText;
    public final TextView extraText;

    @NonNull
    public final SwitchCompat enabledSwitch;
    public final SwitchCompat fullDaySwitch;

    @NonNull
    public final TextView dateLabel;
    public final TextView startDateText;

    @NonNull
    public final Spinner typeSpinner;

    @NonNull
    public final EditText noteEdit;
    public final EditText internalNotesField;

    @NonNull
    public final RadioButton afternoonRadio;
    public final RadioButton noteRadio;

    @NonNull
    public final EditText titleEdit;
    public final EditText notesField;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final LinearLayout startRow;
    public final LinearLayout optionsLayout;
    @Bindable
    protected Boolean mAllDay;
    @Bindable
    protected Date mStartDate;
    @Bindable
    protected Date mEndDate;
    @Bindable
    protected Agenda mAgenda;
    protected Boolean mEditable;

    protected AgendaFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                SwitchCompat enabledSwitch, AppBarLayout appBarLayout, RadioButton morningRadio,
                                TextView startTimeText, TextView endTimeText, TextView dateLabel,
                                CoordinatorLayout coordinator, RadioButton afternoonRadio, EditText titleEdit,
                                Spinner typeSpinner, LinearLayout startRow, LinearLayout endRow,
                                EditText noteEdit, TextView subjectText, TextView teacherText,
                                Toolbar toolbar, FormSectionBinding formSectionBinding) {
        // The binding component, root view and local field count go straight to ViewDataBinding.
        // The view arguments are stored only after it returns, so the base constructor sees none
        // of these fields set.
        super(_bindingComponent, _root, _localFieldCount);
        this.enabledSwitch = enabledSwitch;
        // fullDaySwitch gets the same object as enabledSwitch. The pairs below follow the same
        // pattern: morningRadio/homeworkRadio, dateLabel/startDateText, afternoonRadio/noteRadio,
        // titleEdit/notesField, startRow/optionsLayout, endRow/eventRadio,
        // noteEdit/internalNotesField, subjectText/endDateText, teacherText/extraText and
        // includedLayout/uploadBinding. Changing a widget through either name of a pair changes
        // the one widget, and reassigning one field here must keep its twin in step.
        this.fullDaySwitch = enabledSwitch;
        this.morningRadio = morningRadio;
        this.homeworkRadio = morningRadio;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.dateLabel = dateLabel;
        this.startDateText = dateLabel;
        this.coordinator = coordinator;
        this.afternoonRadio = afternoonRadio;
        this.noteRadio = afternoonRadio;
        this.titleEdit = titleEdit;
        this.notesField = titleEdit;
        this.typeSpinner = typeSpinner;
        this.startRow = startRow;
        this.optionsLayout = startRow;
        this.endRow = endRow;
        this.eventRadio = endRow;
        this.noteEdit = noteEdit;
        this.internalNotesField = noteEdit;
        this.subjectText = subjectText;
        this.endDateText = subjectText;
        this.teacherText = teacherText;
        this.extraText = teacherText;
        this.toolbar = toolbar;
        this.includedLayout = formSectionBinding;
        this.uploadBinding = formSectionBinding;
    }

    /**
     * All four setters accept null. Subclasses must treat a missing agenda, date or editable flag
     * as a valid state.
     */
    public abstract void setAgenda(@Nullable Agenda agenda);

    public abstract void setStartDate(@Nullable Date startDate);

    public abstract void setEditable(@Nullable Boolean editable);

    public abstract void setEndDate(@Nullable Date endDate);
}
