/*
 * Binds an agenda entry form: four variables (an editable flag, a start date, an agenda entry and
 * an end date) and one included upload section drive the enabled state, checked radios, visibility
 * and text of the form's views. Each setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings later copies and clears the bits under the object's lock, works out
 * display values only for the groups whose bits are set, writes them to the views, and finally
 * rebinds the included section. invalidateAll sets a bit that every group's mask contains, which
 * forces a full pass.
 */
package app.databinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Agenda;

import java.util.Date;

/**
 * Dirty bits: 0x1 upload section changed, 0x2 editable, 0x4 start date, 0x8 agenda, 0x10 end date,
 * 0x20 full invalidation. Higher bits are added inside executeBindings to record which branch a
 * derived value took.
 */
public class AgendaFormBindingImpl extends AgendaFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-two binding slots. Slot 1, the frame container, hosts the included upload layout,
        // whose binding lands in slot 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"layout_upload_data"},
            new int[] {18},
            new int[] { R.layout.layout_upload_data});
        // Views found by id only, in slots 19 to 21 after the included layout. No expression
        // writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 19);
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.subjects_and_type, 21);
    }
    @NonNull
    private final FrameLayout frameContainer;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView hoursText;
    @NonNull
    private final TextView typeText;

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x20
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public AgendaFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills the 22-slot array that the private
        // constructor then casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private AgendaFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the included upload binding, which
        // onFieldChange dispatches on. Slot 0 is the root coordinator layout.
        super(bindingComponent, root, 1
            , (SwitchCompat) bindings[8]
            , (AppBarLayout) bindings[19]
            , (RadioButton) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (CoordinatorLayout) bindings[0]
            , (RadioButton) bindings[3]
            , (EditText) bindings[15]
            , (Spinner) bindings[7]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[21]
            , (EditText) bindings[17]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (Toolbar) bindings[20]
            , (FormSectionBinding) bindings[18]
            );
        // Tags on every view this binding writes to are reset to null once the slots have been
        // resolved.
        this.fullDaySwitch.setTag(null);
        this.homeworkRadio.setTag(null);
        this.eventRadio.setTag(null);
        this.startDateText.setTag(null);
        this.startTimeText.setTag(null);
        this.extraText.setTag(null);
        this.frameContainer = (FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        this.dateText = (TextView) bindings[14];
        this.dateText.setTag(null);
        this.timeText = (TextView) bindings[16];
        this.timeText.setTag(null);
        this.hoursText = (TextView) bindings[2];
        this.hoursText.setTag(null);
        this.typeText = (TextView) bindings[6];
        this.typeText.setTag(null);
        this.noteRadio.setTag(null);
        this.notesField.setTag(null);
        this.typeSpinner.setTag(null);
        this.optionsLayout.setTag(null);
        this.internalNotesField.setTag(null);
        this.endDateText.setTag(null);
        this.endTimeText.setTag(null);
        // Registers the included section as local field 0, so its change notifications reach
        // onFieldChange.
        setContainedBinding(this.uploadBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits are replaced by the single bit that
                // every group's mask in executeBindings includes.
                mDirtyFlags = 0x20L;
        }
        // The included section is invalidated too, because executeBindings only calls
        // executeBindingsOn for it and never sets its values.
        uploadBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if any of this object's own bits is set or if the included
            // section still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (uploadBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each variable id goes to its typed setter, and a value of the wrong type throws
        // ClassCastException at the cast. Id 13 goes to setEndDate. Any other id returns false and
        // changes nothing.
        if (35 == variableId) {
            setEditable((Boolean) variable);
        }
        else if (46 == variableId) {
            setStartDate((Date) variable);
        }
        else if (2 == variableId) {
            setAgenda((Agenda) variable);
        }
        else if (13 != variableId) {
            variableSet = false;
        }
        else {
            setEndDate((Date) variable);
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included section observes with the same lifecycle.
        uploadBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included upload binding, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeUploadData((FormSectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUploadData(FormSectionBinding UploadData, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to a specific field id is ignored and reports no change, so nothing is
        // scheduled.
        return false;
    }

    @Override
    public void setEditable(@Nullable Boolean Editable) {
        // Every setter follows the same order: store the field, set its dirty bit under the lock,
        // notify the property id, then request a rebind. The bit is set before requestRebind so
        // that the scheduled pass sees it.
        this.mEditable = Editable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setStartDate(@Nullable Date StartDate) {
        this.mStartDate = StartDate;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setAgenda(@Nullable Agenda Agenda) {
        this.mAgenda = Agenda;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setEndDate(@Nullable Date EndDate) {
        this.mEndDate = EndDate;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long endMillis;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during binding sets
            // fresh bits for the next pass instead of losing them. endMillis is reset here because
            // a null end date leaves it at 0.
            dirtyFlags = mDirtyFlags;
            endMillis = 0L;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass uses one consistent set of values.
        Boolean editable = mEditable;
        Date startDate = mStartDate;
        Agenda agenda = mAgenda;
        Date endDate = mEndDate;

        boolean notEditable;
        int frameContainerVisibility;
        boolean viewsEnabled;
        // Mask 0x22 covers editable or full invalidation. safeUnbox turns null into false.
        // Example: editable TRUE gives frameContainer VISIBLE and viewsEnabled false; null or
        // FALSE gives GONE and viewsEnabled true.
        if ((dirtyFlags & 0x22L) != 0) {
            boolean editableValue = ViewDataBinding.safeUnbox(editable);
            if ((dirtyFlags & 0x22L) != 0) {
                if (editableValue) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            notEditable = !editableValue;
            frameContainerVisibility = editableValue ? View.VISIBLE : View.GONE;
            viewsEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(notEditable));
        }
        else {
            // Defaults for a pass where editable was not dirty. The views that use them are left
            // untouched, because their writes below share the 0x22 guard.
            frameContainerVisibility = 0;
            notEditable = false;
            viewsEnabled = false;
        }

        String startDateString;
        String startTimeString;
        if ((dirtyFlags & 0x24L) != 0) {
            long startMillis;
            // A null start date is formatted as time 0 rather than leaving the labels empty.
            if (startDate != null) {
                startMillis = startDate.getTime();
            }
            else {
                startMillis = 0L;
            }
            // Both strings come from the same millisecond value with different formatting flags,
            // one for the date label and one for the time label.
            startDateString = DateUtils.formatDateTime(getRoot().getContext(), startMillis, 524310);
            startTimeString = DateUtils.formatDateTime(getRoot().getContext(), startMillis, 1);
        }
        else {
            startDateString = null;
            startTimeString = null;
        }

        boolean agendaIsNew;
        boolean agendaExists;
        String agendaNotes;
        String agendaInternalNotes;
        boolean agendaFullDay;
        // Mask 0x2a covers editable, agenda or full invalidation. agendaIsNew is true when no
        // agenda is bound.
        if ((dirtyFlags & 0x2aL) != 0) {
            agendaIsNew = agenda == null;
            if ((dirtyFlags & 0x2aL) != 0) {
                // Bit 0x200 marks the no-agenda case, so that notEditable is recomputed further
                // down even when only the agenda changed.
                if (agendaIsNew) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x28L) != 0) {
                if (agendaIsNew) {
                    // In an agenda pass, no agenda sets 0x80000 and 0x200000, while a bound agenda
                    // sets 0x40000 and 0x100000. The latter two gate the event-code checks below.
                    dirtyFlags |= 0x80000L | 0x200000L;
                }
                else {
                    dirtyFlags |= 0x40000L | 0x100000L;
                }
            }
            if ((dirtyFlags & 0x28L) != 0) {
                // A null agenda yields null notes and fullDay false, which clears both text fields
                // and turns off the switch.
                if (agenda != null) {
                    agendaNotes = agenda.getNotes();
                    agendaInternalNotes = agenda.getInternalNotes();
                    agendaFullDay = agenda.isFullDay();
                }
                else {
                    agendaNotes = null;
                    agendaInternalNotes = null;
                    agendaFullDay = false;
                }
                agendaExists = agenda != null;
                if ((dirtyFlags & 0x28L) != 0) {
                    if (agendaExists) {
                        // 0x800 (agenda bound) lets the homework check below read the event code.
                        // 0x400, 0x1000 and 0x2000 record the other outcomes.
                        dirtyFlags |= 0x800L | 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x400L | 0x1000L;
                    }
                }
            }
            else {
                // Reached when only editable changed. Agenda-dependent views are not written in
                // that pass because their guard is 0x28.
                agendaNotes = null;
                agendaInternalNotes = null;
                agendaExists = false;
                agendaFullDay = false;
            }
        }
        else {
            agendaNotes = null;
            agendaInternalNotes = null;
            agendaIsNew = false;
            agendaExists = false;
            agendaFullDay = false;
        }

        String endDateString;
        String endTimeString;
        // Mask 0x30 covers end date or full invalidation. As with the start date, a null end date
        // is formatted as time 0, because endMillis keeps its reset value.
        if ((dirtyFlags & 0x30L) != 0) {
            if (endDate != null) {
                endMillis = endDate.getTime();
            }
            endTimeString = DateUtils.formatDateTime(getRoot().getContext(), endMillis, 1);
            endDateString = DateUtils.formatDateTime(getRoot().getContext(), endMillis, 524310);
        }
        else {
            endDateString = null;
            endTimeString = null;
        }

        // typeRadioEnabled needs notEditable whenever no agenda is bound, even if the 0x22 branch
        // above was skipped and left it false, so it is recomputed from editable here.
        if ((dirtyFlags & 0x200L) != 0) {
            boolean editableValue = ViewDataBinding.safeUnbox(editable);
            if ((dirtyFlags & 0x22L) != 0) {
                dirtyFlags |= editableValue ? 0x8000L : 0x4000L;
            }
            notEditable = !editableValue;
        }

        boolean homeworkChecked;
        boolean hideOptions;
        boolean noteChecked;
        // 0x140800 combines 0x800, 0x40000 and 0x100000, which are all set only when an agenda is
        // bound. Example: event code AGHW gives homeworkChecked true, hideOptions false and
        // noteChecked false. AGNT gives noteChecked true and hideOptions true.
        if ((dirtyFlags & 0x140800L) != 0) {
            Agenda.EventCode agendaEvtCode = agenda != null ? agenda.getEvtCode() : null;
            homeworkChecked = (dirtyFlags & 0x800L) != 0 && agendaEvtCode == Agenda.EventCode.AGHW;
            hideOptions = (dirtyFlags & 0x100000L) != 0 && agendaEvtCode != Agenda.EventCode.AGHW;
            noteChecked = (dirtyFlags & 0x40000L) != 0 && agendaEvtCode == Agenda.EventCode.AGNT;
        }
        else {
            noteChecked = false;
            homeworkChecked = false;
            hideOptions = false;
        }

        int timeVisibility;
        if ((dirtyFlags & 0x28L) != 0) {
            // The time views hide only for a bound full-day agenda. With no agenda they stay
            // VISIBLE.
            boolean hideTime = agendaExists ? agendaFullDay : false;
            if ((dirtyFlags & 0x28L) != 0) {
                dirtyFlags |= hideTime ? 0x20000L : 0x10000L;
            }
            timeVisibility = hideTime ? View.GONE : View.VISIBLE;
        }
        else {
            timeVisibility = 0;
        }

        // the event type can only be changed while creating a new entry
        boolean typeRadioEnabled = (dirtyFlags & 0x2aL) != 0 && agendaIsNew && notEditable;

        int optionsVisibility;
        if ((dirtyFlags & 0x28L) != 0) {
            // Final radio and option state for an agenda pass. With no agenda, note is checked,
            // homework is unchecked and the options are hidden. With an agenda, the event-code
            // results from above stand.
            if (!agendaExists) {
                homeworkChecked = false;
            }
            if (agendaIsNew) {
                noteChecked = true;
            }
            if (agendaIsNew) {
                hideOptions = true;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                dirtyFlags |= hideOptions ? 0x80L : 0x40L;
            }
            optionsVisibility = hideOptions ? View.GONE : View.VISIBLE;
        }
        else {
            // Outside an agenda pass these values are never applied, because the writes below
            // share the 0x28 guard.
            noteChecked = false;
            optionsVisibility = 0;
            homeworkChecked = false;
        }

        // Writes are grouped by the same masks used to compute them, so each view is touched only
        // when one of its inputs changed or everything was invalidated.
        if ((dirtyFlags & 0x28L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.fullDaySwitch, agendaFullDay);
            CompoundButtonBindingAdapter.setChecked(this.homeworkRadio, homeworkChecked);
            this.startTimeText.setVisibility(timeVisibility);
            CompoundButtonBindingAdapter.setChecked(this.noteRadio, noteChecked);
            TextViewBindingAdapter.setText(this.notesField, agendaNotes);
            this.optionsLayout.setVisibility(optionsVisibility);
            TextViewBindingAdapter.setText(this.internalNotesField, agendaInternalNotes);
            this.endTimeText.setVisibility(timeVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.fullDaySwitch.setEnabled(viewsEnabled);
            this.eventRadio.setEnabled(viewsEnabled);
            this.startDateText.setEnabled(viewsEnabled);
            this.startTimeText.setEnabled(viewsEnabled);
            this.frameContainer.setVisibility(frameContainerVisibility);
            this.dateText.setEnabled(viewsEnabled);
            this.timeText.setEnabled(viewsEnabled);
            this.hoursText.setEnabled(viewsEnabled);
            this.typeText.setEnabled(viewsEnabled);
            this.notesField.setEnabled(viewsEnabled);
            this.typeSpinner.setEnabled(viewsEnabled);
            this.internalNotesField.setEnabled(viewsEnabled);
            this.endDateText.setEnabled(viewsEnabled);
            this.endTimeText.setEnabled(viewsEnabled);
        }
        // The type radios depend on both editable and agenda, hence mask 0x2a.
        if ((dirtyFlags & 0x2aL) != 0) {
            this.homeworkRadio.setEnabled(typeRadioEnabled);
            this.noteRadio.setEnabled(typeRadioEnabled);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.startDateText, startDateString);
            TextViewBindingAdapter.setText(this.startTimeText, startTimeString);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.endDateText, endDateString);
            TextViewBindingAdapter.setText(this.endTimeText, endTimeString);
        }
        // The included section binds last, after this binding's own views.
        executeBindingsOn(uploadBinding);
    }
}
