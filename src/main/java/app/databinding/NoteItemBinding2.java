/*
 * Binds a note list row that shows the class with its division, the student name, the message text
 * and a read icon. setNote stores the note, raises 0x1 and requests a rebind; invalidateAll raises
 * 0x2. executeBindings reads the note and its nested class and student, then works out two
 * visibilities. It writes every view together whenever either bit is set.
 */
package app.databinding;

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

import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Note;
import eu.dalmelia.classevivadocente.models.student.Student;

public class NoteItemBinding2 extends NoteBinding2 {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// The attachment icon at slot 5 is matched by id; the other five views come from binding
		// tags.
		sViewsWithIds.put(R.id.icon, 5);
	}

	@NonNull
	private final RelativeLayout container;

	private long mDirtyFlags = -1;

	public NoteItemBinding2(
			@NonNull
			final DataBindingComponent hookDirCallback,
			@NonNull
			View root
	) {
		this(hookDirCallback, root, mapBindings(hookDirCallback, root, 6, sIncludes, sViewsWithIds));
	}

	private NoteItemBinding2(
			DataBindingComponent bindings,
			@NonNull
			View root,
			Object[] includes
	) {
		// The order follows the base constructor: the read icon, the attachment icon, the class,
		// the student and the message.
		super(bindings, root, 0, (AppCompatImageView) includes[4],
																							(AppCompatImageView) includes[5],
																							(TextView) includes[2],
																							(TextView) includes[1],
																							(TextView) includes[3]
		);

		this.readIcon.setTag(null);
		this.container = (RelativeLayout) includes[0];
		this.container.setTag(null);
		this.classText.setTag(null);
		this.studentText.setTag(null);
		this.messageText.setTag(null);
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
		// Only id 3, the id that setNote announces, reaches setNote; other ids return false.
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
			// Raised before the notification, so any rebind it causes already sees the new note.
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
		long dirtyFlags = 0;
		// The flags are reset under the lock, so a note set during the rest of this pass schedules
		// another one.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Note note = mNote;
		String text = null;
		String noteStudentNameString = null;
		String classeText = null;
		// Starts true so that a pass without a new note keeps treating the text as missing.
		boolean textNull = true;
		boolean textNotEmpty = false;
		int readIconVisibility = 0;
		int messageTextVisibility = 0;

		if ((dirtyFlags & 0x3L) != 0) {
			Classe noteClasse = null;
			Student noteStudent = null;
			boolean isNoteRead = false;
			// A null note leaves the class, student and text as null and leaves the read icon
			// hidden.
			if (note != null) {
				// read note.classe
				noteClasse = note.getClasse();
				// read note.student
				noteStudent = note.getStudent();
				// read note.noteRead
				isNoteRead = note.isNoteRead();
				// read note.text
				text = note.getText();
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if (isNoteRead) {
					dirtyFlags |= 0x80L;
				} else {
					dirtyFlags |= 0x40L;
				}
			}

			String noteClasseName = null;
			String noteClasseMiurDivisionString = null;
			if (noteClasse != null) {
				// read note.classe.miurDivision
				noteClasseMiurDivisionString = noteClasse.getMiurDivision();
				// read note.classe.name
				noteClasseName = noteClasse.getName();
			}
			if (noteStudent != null) {
				// read note.student.name
				noteStudentNameString = noteStudent.getName();
			}
			// read isNoteRead ? View.VISIBLE : View.GONE
			readIconVisibility = (isNoteRead) ? View.VISIBLE : View.GONE;

			// read text == null
			textNull = (text) == (null);

			// 0x20 means the text is present, which allows the length check below; 0x10 means it
			// is missing.
			if ((dirtyFlags & 0x3L) != 0) {
				if (!textNull) {
					dirtyFlags |= 0x20L;
				} else {
					dirtyFlags |= 0x10L;
				}
			}

			// read note.classe.name + " (" + note.classe.miurDivision + ")"
			classeText = noteClasseName + " (" + noteClasseMiurDivisionString + ")";
		}
		if ((dirtyFlags & 0x20L) != 0) {
			// read text.length() > 0
			textNotEmpty = (text != null ? text.length() : 0) > 0;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// A null text can never count as present, even if the length branch was skipped.
			if (textNull) {
				textNotEmpty = false;
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if (textNotEmpty) {
					dirtyFlags |= 0x8L;
				} else {
					dirtyFlags |= 0x4L;
				}
			}
			// read text != null && text.length() > 0 ? View.VISIBLE : View.GONE
			messageTextVisibility = (textNotEmpty) ? View.VISIBLE : View.GONE;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			readIcon.setVisibility(readIconVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classText, classeText);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.studentText, noteStudentNameString);
			// The text is set even when it is hidden by the visibility on the next line.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, text);
			this.messageText.setVisibility(messageTextVisibility);
		}
	}
}
