/*
 * Fills a note row from a Note model: event date, event text, author name and a type value.
 * setNote sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes both bits under a
 * lock and rewrites the four views when either is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NoteItemBinding3 extends NoteBinding {
	
	private final static ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * All five views are reached through binding tags, none by id.
	 */
	private final static SparseIntArray sViewsWithIds = null;

	private long mDirtyFlags = -1L;
	private final android.widget.RelativeLayout container;
	/**
	 * Slot 4's text view is held here because the superclass receives only slots 1 to 3.
	 */
	private final android.widget.TextView evtTextView;

	public NoteItemBinding3(final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final eu.dalmelia.classevivadocente.models.Note noteModel = this.note;
		String noteModelAuthorName = null;
		String noteModelEvtText = null;
		java.util.Date noteModelEvtDate = null;
		int noteModelTypeNoteModelType = 0;


		// A null note leaves the strings and the date null and the type 0.
		if ((dirtyFlags & 0x3L) != 0) {
			if (noteModel != null) {
				noteModelAuthorName = noteModel.getAuthorName();
				noteModelTypeNoteModelType = noteModel.getType();
				noteModelEvtDate = noteModel.getEvtDate();
				noteModelEvtText = noteModel.getEvtText();
			}

		}
		if ((dirtyFlags & 0x3L) != 0) {
			// subjectText shows the event date with year and abbreviated names; a null date
			// formats time 0.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(subjectText, android.text.format.DateUtils.formatDateTime(getRoot().getContext(), (((noteModelEvtDate) != (null)) ? (noteModelEvtDate.getTime()) : (0)), (android.text.format.DateUtils.FORMAT_SHOW_YEAR|android.text.format.DateUtils.FORMAT_ABBREV_ALL)));
			androidx.databinding.adapters.TextViewBindingAdapter.setText(evtTextView, noteModelEvtText);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(bodyText, noteModelAuthorName);
			// The int overload of TextView.setText treats the type as a string resource id, not as
			// text to show.
			this.dateText.setText((noteModelTypeNoteModelType));
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable)  {
		boolean variableSet = true;
		// Id 39 is the note variable; other ids return false, and a value of another type fails
		// the cast.
		if (39 == variableId) {
			setNote((eu.dalmelia.classevivadocente.models.Note) variable);
		}
		else {
			variableSet = false;
		}
            return variableSet;
	}

	@Override
	public void setNote(final eu.dalmelia.classevivadocente.models.Note note) {
		// The field is set first, then the flag under the lock, then observers of id 39, then the
		// rebind request.
		this.note = note;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(39);
		super.requestRebind();
	}
	
	private NoteItemBinding3(final DataBindingComponent bindingComponent, final View root,
							 final Object[] bindings) {
		super(bindingComponent, root, 0
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[3]
				, (android.widget.TextView) bindings[1]
		);
		// Clear each binding tag, then tie the root to this binding and schedule the first pass.
		this.subjectText.setTag(null);
		this.container = (android.widget.RelativeLayout) bindings[0];
		this.container.setTag(null);
		this.evtTextView = (android.widget.TextView) bindings[4];
		this.evtTextView.setTag(null);
		this.bodyText.setTag(null);
		this.dateText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}


}
