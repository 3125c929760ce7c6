/*
 * Fills an agenda list row from one Agenda model: begin and end times as HH:mm, subject, author,
 * notes and internal notes, plus visibility and clickability derived from the model. setAgenda and
 * invalidateAll set dirty bits under a lock and ask for a rebind. executeBindings later takes and
 * clears those bits and, when either is set, rewrites every bound view in one pass. The superclass
 * constructor receives most views from the bindings array, and the begin-time view is kept in this
 * class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AgendaItemBinding2 extends AgendaBinding {
	
	private final static ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps layout ids to slots in the bindings array: the start view goes to slot 9 and the arrow
	 * to slot 10, while mapBindings fills the other slots itself.
	 */
	private final static SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.start, 9);
		sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.arrow, 10);
	}
	/**
	 * Bit 0x1 marks a new agenda and 0x2 a full invalidation; the initial -1 sets every bit so the
	 * binding reports pending work until the constructor's invalidateAll replaces it with 0x2.
	 */
	private long mDirtyFlags = -1L;
	/**
	 * Slot 3 is not passed to the superclass constructor, so its text view is held here.
	 */
	private final TextView beginTime;

	public AgendaItemBinding2(final DataBindingComponent bindingComponent, final View root) {
		// Eleven slots, indices 0 to 10, which the private constructor reads.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		// Copy and clear the shared flags under the lock, so a setter running during this pass
		// sets fresh bits and schedules another pass instead of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// The field is read once so the whole pass uses one model even if setAgenda swaps it
		// meanwhile.
		final eu.dalmelia.classevivadocente.models.Agenda agendaModel = this.agenda;
		String titleModel = null;
		String authorNameModel = null;
		String agendaModelNotes = null;
		String agendaModelInternalNotes = null;
		boolean isMineModel = false;
		boolean titleModelNull = false;
		boolean agendaModelNotesNotNull = false;
		boolean agendaModelInternalNotesNotNull = false;
		int timeTextVisibility = 0;
		String detailModelEvtDatetimeEndDdUtilsFormatDetailModelEvtDatetimeEndStri = null;
		String agendaModelEvtDatetimeBeginDdUtilsFormatAgendaModelEvtDatetimeBegin = null;

		// All work below depends on the agenda, so it runs only when the agenda changed (0x1) or
		// everything was invalidated (0x2); with a null agenda the strings stay null and the
		// booleans false, which clears the texts and hides the optional views.
		if ((dirtyFlags & 0x3L) != 0) {
			java.util.Date detailModelEvtDatetimeEnd = null;
			java.util.Date agendaModelEvtDatetimeBegin = null;
			if (agendaModel != null) {
				detailModelEvtDatetimeEnd = agendaModel.getEvtDatetimeEnd();
				titleModel = agendaModel.getSubjectDesc();
				isMineModel = agendaModel.isMine();
				agendaModelNotes = agendaModel.getNotes();
				agendaModelInternalNotes = agendaModel.getInternalNotes();
				authorNameModel = agendaModel.getAuthorName();
				agendaModelEvtDatetimeBegin = agendaModel.getEvtDatetimeBegin();
			}

			// The higher bits added to the local copy record which side of each condition applies;
			// 0x8 and 0x200 are read again further down.
			if ((dirtyFlags & 0x3L) != 0) {
				if (isMineModel) {
					dirtyFlags |= 0x800L;
				}
				else {
					dirtyFlags |= 0x400L;
				}
			}
			// Both times use the 24-hour HH:mm pattern, so a quarter past two in the afternoon
			// shows as 14:15.
			detailModelEvtDatetimeEndDdUtilsFormatDetailModelEvtDatetimeEndStri = app.util.DateUtils2.format(detailModelEvtDatetimeEnd, "HH:mm");
			titleModelNull = titleModel != null;
			agendaModelNotesNotNull = agendaModelNotes != null;
			agendaModelInternalNotesNotNull = agendaModelInternalNotes != null;
			agendaModelEvtDatetimeBeginDdUtilsFormatAgendaModelEvtDatetimeBegin = app.util.DateUtils2.format(agendaModelEvtDatetimeBegin, "HH:mm");

			if ((dirtyFlags & 0x3L) != 0) {
				if (titleModelNull) {
					dirtyFlags |= 0x80L;
				}
				else {
					dirtyFlags |= 0x40L;
				}
			}
			
			if ((dirtyFlags & 0x3L) != 0) {
				if (agendaModelNotesNotNull) {
					dirtyFlags |= 0x200L;
				}
				else {
					dirtyFlags |= 0x100L;
				}
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if (agendaModelInternalNotesNotNull) {
					dirtyFlags |= 0x8L;
				}
				else {
					dirtyFlags |= 0x4L;
				}
			}

			// The subject row is visible when the subject is non-null and removed from layout with
			// GONE otherwise.
			timeTextVisibility = titleModelNull ? android.view.View.VISIBLE : android.view.View.GONE;
		}
		// Notes and internal notes are shown only when present and not empty
		boolean showInternalNotes = false;
		// 0x8 is set only when internal notes were non-null, so isEmpty never sees null; an empty
		// string gives false and any text gives true.
		if ((dirtyFlags & 0x8L) != 0) {
			showInternalNotes = !(agendaModelInternalNotes != null ? agendaModelInternalNotes.isEmpty() : false);
		}
		boolean showNotes = false;
		if ((dirtyFlags & 0x200L) != 0) {
			showNotes = !(agendaModelNotes != null ? agendaModelNotes.isEmpty() : false);
		}
		int statusIconVisibility = 0;
		int notesVisibility = 0;
		// These resets cover the branch where 0x8 or 0x200 was not set, so null notes always end
		// up hidden.
		if ((dirtyFlags & 0x3L) != 0) {
			if (!agendaModelInternalNotesNotNull) {
				showInternalNotes = false;
			}
			if (!agendaModelNotesNotNull) {
				showNotes = false;
			}

			if ((dirtyFlags & 0x3L) != 0) {
				if (showInternalNotes) {
					dirtyFlags |= 0x20L;
				}
				else {
					dirtyFlags |= 0x10L;
				}
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if (showNotes) {
					dirtyFlags |= 0x2000L;
				}
				else {
					dirtyFlags |= 0x1000L;
				}
			}

			// Internal notes and their status icon share one visibility, as do the notes text and
			// its icon.
			statusIconVisibility = showInternalNotes ? android.view.View.VISIBLE : android.view.View.GONE;
			notesVisibility = showNotes ? android.view.View.VISIBLE : android.view.View.GONE;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// Only entries where isMine is true make the card clickable.
			card.setClickable(isMineModel);
			// The view held in title receives the formatted end time, and timeText receives the
			// subject.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(title, detailModelEvtDatetimeEndDdUtilsFormatDetailModelEvtDatetimeEndStri);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(beginTime, agendaModelEvtDatetimeBeginDdUtilsFormatAgendaModelEvtDatetimeBegin);
			icon.setVisibility(notesVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(dateText, agendaModelNotes);
			dateText.setVisibility(notesVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(timeText, titleModel);
			timeText.setVisibility(timeTextVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(detailText, authorNameModel);
			statusIcon.setVisibility(statusIconVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(countText, agendaModelInternalNotes);
			countText.setVisibility(statusIconVisibility);
		}
	}
	/**
	 * Pending while any bit is set, including the initial -1.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets only 0x2, which every mask in executeBindings covers, then schedules a pass.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	/**
	 * No observable fields are watched, so field changes never cause a rebind.
	 */
	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable)  {
		boolean variableSet = true;
		// Id 2 is the agenda variable; any other id is reported as not set, and a value of another
		// type fails the cast.
		if (2 == variableId) {
			setAgenda((eu.dalmelia.classevivadocente.models.Agenda) variable);
		}
		else {
			variableSet = false;
		}
            return variableSet;
	}

	@Override
	public void setAgenda(final eu.dalmelia.classevivadocente.models.Agenda agenda) {
		// The field is written before the flag, so the scheduled pass reads the new agenda.
		this.agenda = agenda;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		// Observers of property id 2 are told before the rebind is scheduled.
		notifyPropertyChanged(2);
		super.requestRebind();
	}
	
	private AgendaItemBinding2(final DataBindingComponent bindingComponent, final View root,
							   final Object[] bindings) {
		// Each cast must match the layout's view type, or construction fails with
		// ClassCastException.
		super(bindingComponent, root, 0
				, (androidx.appcompat.widget.AppCompatImageView) bindings[10]
				, (androidx.cardview.widget.CardView) bindings[0]
				, (android.widget.TextView) bindings[4]
				, (android.widget.LinearLayout) bindings[9]
				, (androidx.appcompat.widget.AppCompatImageView) bindings[5]
				, (android.widget.TextView) bindings[6]
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[1]
				, (androidx.appcompat.widget.AppCompatImageView) bindings[7]
				, (android.widget.TextView) bindings[8]
		);
		// Clear the tags mapBindings read to find these views, then tie the root to this binding
		// and schedule the first pass.
		this.card.setTag(null);
		this.title.setTag(null);
		this.beginTime = (android.widget.TextView) bindings[3];
		this.beginTime.setTag(null);
		this.icon.setTag(null);
		this.dateText.setTag(null);
		this.timeText.setTag(null);
		this.detailText.setTag(null);
		this.statusIcon.setTag(null);
		this.countText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}


}
