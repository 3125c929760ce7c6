/*
 * Binds one agenda entry to a row layout. setAgenda stores the entry and marks it dirty; a later
 * executeBindings reads the entry, its class and its begin and end times and writes them into the
 * row's views. Notes, internal notes and subject description each control their view's visibility,
 * so missing text hides the view. Both setAgenda and invalidateAll raise a bit inside 0x3, and
 * every view update is gated on that mask.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eu.dalmelia.classevivadocente.R;

import eu.dalmelia.classevivadocente.models.Agenda;
import eu.dalmelia.classevivadocente.models.Classe;

import java.util.Date;

import app.util.DateUtils2;

public class AgendaItemBinding3 extends AgendaItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Views without a binding expression are found by id: the start layout goes to slot 10 and
        // the arrow image to slot 11. The remaining slots come from layout tags.
        viewsWithIds.put(R.id.start, 10);
        viewsWithIds.put(eu.dalmelia.classevivadocente.R.id.arrow, 11);
    }
    // views
    private final android.widget.RelativeLayout container;
    private final android.widget.TextView startTimeView;

    public AgendaItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots, indices 0 to 11, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private AgendaItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten views go to the superclass. Slot 0 (the RelativeLayout root) and slot 4 (the
        // start-time text) are kept as private fields here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.startTimeView = (android.widget.TextView) bindings[4];
        this.startTimeView.setTag(null);
        this.roomView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.arrowView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces a pending 0x1 from setAgenda. Bit 0x2
                // alone still passes every 0x3 check, so all views are rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2 is the agenda variable's id. Any other id returns false, telling the caller the value
        // was not applied.
        if (2 == variableId) {
            setAgenda((eu.dalmelia.classevivadocente.models.Agenda) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAgenda(eu.dalmelia.classevivadocente.models.Agenda Agenda) {
        // Stores into the superclass field that executeBindings reads back. The dirty bit is set
        // under the same lock executeBindings uses to read and clear the flags.
        super.agenda = Agenda;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 2, then only schedules a rebind instead of binding
        // immediately.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step. A setAgenda arriving during binding
        // therefore sets a fresh bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Agenda agenda = super.agenda;
        java.lang.String agendaClasseMiurDivision = null;
        boolean hasNotes;
        boolean hasInternalNotes;
        int subjectDescVisibility;
        java.lang.String agendaEvtDatetimeBeginString;
        java.lang.String agendaSubjectDesc;
        java.lang.String agendaClasseName;
        java.lang.String agendaInternalNotes;
        java.lang.String agendaEvtDatetimeEndString;
        java.lang.String agendaNotes;

        if ((dirtyFlags & 0x3L) != 0) {
            Date agendaEvtDatetimeEnd;
            Classe agendaClasse;
            Date agendaEvtDatetimeBegin;
            // A null agenda leaves every derived value null. The texts are then set to null and
            // the detail, notes and internal-notes views all end up GONE.
            if (agenda != null) {
                agendaEvtDatetimeEnd = agenda.getEvtDatetimeEnd();
                agendaSubjectDesc = agenda.getSubjectDesc();
                agendaNotes = agenda.getNotes();
                agendaInternalNotes = agenda.getInternalNotes();
                agendaClasse = agenda.getClasse();
                agendaEvtDatetimeBegin = agenda.getEvtDatetimeBegin();
            }
            else {
                agendaEvtDatetimeBegin = null;
                agendaEvtDatetimeEnd = null;
                agendaSubjectDesc = null;
                agendaNotes = null;
                agendaInternalNotes = null;
                agendaClasse = null;
            }
            // Begin and end times both go through DateUtils2.format with the same "HH:mm" pattern.
            agendaEvtDatetimeEndString = DateUtils2.format(agendaEvtDatetimeEnd, "HH:mm");
            boolean hasSubjectDesc = agendaSubjectDesc != null;
            hasNotes = agendaNotes != null;
            hasInternalNotes = agendaInternalNotes != null;
            agendaEvtDatetimeBeginString = DateUtils2.format(agendaEvtDatetimeBegin, "HH:mm");
            // The bits 0x4 to 0x800 are ORed only into the local copy. They record which way each
            // null test went, and the 0x8 and 0x200 checks below rely on them.
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasSubjectDesc ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasNotes) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasInternalNotes) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // The title comes from the class name and the room text from getMiurDivision. With no
            // class, both stay null.
            if (agendaClasse != null) {
                agendaClasseMiurDivision = agendaClasse.getMiurDivision();
                agendaClasseName = agendaClasse.getName();
            }
            else {
                agendaClasseName = null;
            }
            // Unlike the notes, the subject description is shown whenever it is non-null, even if
            // it is an empty string.
            subjectDescVisibility = hasSubjectDesc ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        else {
            agendaInternalNotes = null;
            agendaNotes = null;
            agendaClasseMiurDivision = null;
            agendaEvtDatetimeEndString = null;
            agendaClasseName = null;
            agendaSubjectDesc = null;
            agendaEvtDatetimeBeginString = null;
            subjectDescVisibility = 0;
            hasNotes = false;
            hasInternalNotes = false;
        }
        boolean showInternalNotes;
        // isEmpty runs only when the non-null bit 0x8 was recorded. For example, internalNotes ""
        // gives true from isEmpty, so showInternalNotes becomes false.
        if ((dirtyFlags & 0x8L) != 0) {
            showInternalNotes = !(agendaInternalNotes != null ? agendaInternalNotes.isEmpty() : false);
        }
        else {
            showInternalNotes = false;
        }
        boolean showNotes;
        // Same rule for the public notes: "Bring book" gives showNotes true, while "" gives false.
        if ((dirtyFlags & 0x200L) != 0) {
            showNotes = !(agendaNotes != null ? agendaNotes.isEmpty() : false);
        }
        else {
            showNotes = false;
        }
        int internalNotesVisibility;
        int notesVisibility;
        if ((dirtyFlags & 0x3L) != 0) {
            // notes are shown only when present and not empty
            if (!hasInternalNotes) {
                showInternalNotes = false;
            }
            if (!hasNotes) {
                showNotes = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= showInternalNotes ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= showNotes ? 0x800L : 0x400L;
            }
            // Trace: notes null gives hasNotes false, then showNotes false, then GONE; notes "x"
            // sets 0x200, which gives showNotes true and VISIBLE.
            internalNotesVisibility = showInternalNotes ? android.view.View.VISIBLE : android.view.View.GONE;
            notesVisibility = showNotes ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        else {
            notesVisibility = 0;
            internalNotesVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, agendaClasseName);
            TextViewBindingAdapter.setText(this.timeView, agendaEvtDatetimeEndString);
            TextViewBindingAdapter.setText(this.startTimeView, agendaEvtDatetimeBeginString);
            TextViewBindingAdapter.setText(this.roomView, agendaClasseMiurDivision);
            // The icon shares the notes visibility and the arrow shares the internal-notes
            // visibility, so each appears and disappears together with its text.
            this.iconView.setVisibility(notesVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, agendaNotes);
            this.subtitleView.setVisibility(notesVisibility);
            TextViewBindingAdapter.setText(this.detailView, agendaSubjectDesc);
            this.detailView.setVisibility(subjectDescVisibility);
            this.arrowView.setVisibility(internalNotesVisibility);
            TextViewBindingAdapter.setText(this.statusView, agendaInternalNotes);
            this.statusView.setVisibility(internalNotesVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): agenda
        flag 1 (0x2L): null
        flag 2 (0x4L): agenda.internalNotes == null
        flag 3 (0x8L): agenda.internalNotes != null
        flag 4 (0x10L): internal notes hidden
        flag 5 (0x20L): internal notes shown
        flag 6 (0x40L): agenda.subjectDesc == null
        flag 7 (0x80L): agenda.subjectDesc != null
        flag 8 (0x100L): agenda.notes == null
        flag 9 (0x200L): agenda.notes != null
        flag 10 (0x400L): notes hidden
        flag 11 (0x800L): notes shown
    flag mapping end*/
}
