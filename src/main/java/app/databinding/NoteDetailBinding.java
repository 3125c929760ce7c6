/*
 * Shows one Note in detail: author, formatted event date, event text and a read marker. setNote
 * stores the note, raises flag 0x1 and requests a rebind, while invalidateAll raises 0x2.
 * executeBindings copies the note's fields out only when either bit is set and then writes all
 * four views in one step. mDirtyFlags is only read or changed inside synchronized (this).
 */
package app.databinding;

import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;

import eu.dalmelia.classevivadocente.models.Note;

import java.util.Date;

public class NoteDetailBinding extends NoteDetailBaseBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Slot 5 is found by R.id.icon; slots 0 to 4 come from binding tags in the layout, giving
		// a size of 6.
		sViewsWithIds.put(R.id.icon, 5);
	}

	private long mDirtyFlags = -1;

	public NoteDetailBinding(
			@NonNull
			final DataBindingComponent hookDirCallback,
			@NonNull
			View root
	) {
		this(hookDirCallback, root, mapBindings(hookDirCallback, root, 6, sIncludes, sViewsWithIds));
	}

	private NoteDetailBinding(
			DataBindingComponent bindings,
			@NonNull
			View root,
			Object[] includes
	) {
		super(bindings, root, 0, (TextView) includes[1],
																								 (AppCompatImageView) includes[4],
																								 (TextView) includes[3],
																								 (AppCompatImageView) includes[5],
																								 (RelativeLayout) includes[0],
																								 (TextView) includes[2]
		);

		// Clears the binding tags that mapBindings used; the id-matched icon at slot 5 has none to
		// clear.
		this.authorText.setTag(null);
		this.readIcon.setTag(null);
		this.dateText.setTag(null);
		this.container.setTag(null);
		this.evtText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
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
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only id 3, the same id that setNote announces, is accepted; a value of another type
		// fails the cast with ClassCastException.
		if (3 == variableId) {
			setNote((Note) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setNote(@Nullable final Note note) {
		this.mNote = note;
		synchronized (this) {
			// Raises the bit before notifying, so any rebind that the notification starts sees the
			// new note.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// The flags are copied and reset under the lock, so a setNote during the rest of this
		// method schedules another pass instead of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Note note = mNote;
		String authorTextString = null;
		String evtEvtPrivTextString = null;
		String dateTextDateUtilsFormatDateTextGetRootGetContextEvtNoteDateGetTimeDateUtilsFORMAT_SHOW_TIME_DateUtilsFORMAT_SHOW_DATE = null;
		String evtTextString = null;
		String evtTextPrivTextEvtTextString = null;
		boolean evtEvtPrivTextNull = false;
		int ifIsNoteReadViewVisibleViewGone = 0;

		// 0x3 means either a new note (0x1) or a full invalidation (0x2). With neither bit set, no
		// view is touched.
		if ((dirtyFlags & 0x3L) != 0) {
			Date evtNoteDate = null;
			boolean isNoteRead = false;
			// When the note is null, every value keeps its default: texts stay null, the date
			// becomes 0 and the read icon is hidden.
			if (note != null) {
				// read note.authorName
				authorTextString = note.getAuthorName();
				// read note.evtDate
				evtNoteDate = note.getEvtDate();
				// read note.evtPrivText
				evtEvtPrivTextString = note.getEvtPrivText();
				// read note.noteRead
				isNoteRead = note.isNoteRead();
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if (isNoteRead) {
					dirtyFlags |= 0x20L;
				} else {
					dirtyFlags |= 0x10L;
				}
			}

			// read note.evtDate != null ? note.evtDate.getTime() : 0
			long evtNoteDateGetTime = (evtNoteDate != null) ? evtNoteDate.getTime() : 0;
			// read note.evtPrivText == null
			evtEvtPrivTextNull = (evtEvtPrivTextString) == (null);
			// read isNoteRead ? View.VISIBLE : View.GONE
			ifIsNoteReadViewVisibleViewGone = (isNoteRead) ? View.VISIBLE
																										 : View.GONE;

			// 0x4 records that there is no private text, and it gates the read of the plain text
			// below.
			if ((dirtyFlags & 0x3L) != 0) {
				if (evtEvtPrivTextNull) {
					dirtyFlags |= 0x4L;
				} else {
					dirtyFlags |= 0x8L;
				}
			}

			// The date is numeric and includes the year; the time of day is not part of these
			// flags.
			dateTextDateUtilsFormatDateTextGetRootGetContextEvtNoteDateGetTimeDateUtilsFORMAT_SHOW_TIME_DateUtilsFORMAT_SHOW_DATE = DateUtils.formatDateTime(
					getRoot().getContext(), evtNoteDateGetTime,
					DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_YEAR);
		}
		// the plain text is only read when there is no private text
		if ((dirtyFlags & 0x4L) != 0 && note != null) {
			evtTextString = note.getEvtText();
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// read evtPrivText == null ? evtText : evtPrivText
			evtTextPrivTextEvtTextString = (evtEvtPrivTextNull) ? evtTextString : evtEvtPrivTextString;

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, authorTextString);
			this.readIcon.setVisibility(ifIsNoteReadViewVisibleViewGone);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextDateUtilsFormatDateTextGetRootGetContextEvtNoteDateGetTimeDateUtilsFORMAT_SHOW_TIME_DateUtilsFORMAT_SHOW_DATE);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.evtText, evtTextPrivTextEvtTextString);
		}
	}
}
