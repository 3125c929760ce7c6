/*
 * Declares the views and the bindable Note of a note row for a concrete subclass that implements
 * setNote. Views arrive through the constructor and are stored as final fields. The read icon is
 * reachable under two names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Note;

public abstract class NoteBinding2 extends ViewDataBinding {
	@NonNull
	public final AppCompatImageView readIcon;
	/**
	 * Holds the same view as readIcon; no separate view is passed in for it.
	 */
	public final AppCompatImageView marker;

	@NonNull
	public final AppCompatImageView attachmentIcon;

	@NonNull
	public final TextView classText;

	@NonNull
	public final TextView studentText;

	@NonNull
	public final TextView messageText;

	/**
	 * Set only through the subclass's setNote, which is also where a rebind is requested.
	 */
	@Bindable
	protected Note mNote;

	protected NoteBinding2(
			final Object bindingComponent,
			final View root,
			final int localFieldCount,
			final AppCompatImageView readIcon,
			final AppCompatImageView attachmentIcon,
			final TextView classText,
			final TextView studentText,
			final TextView messageText
	) {
		super(bindingComponent, root, localFieldCount);
		this.readIcon = readIcon;
		this.marker = readIcon;
		this.attachmentIcon = attachmentIcon;
		this.classText = classText;
		this.studentText = studentText;
		this.messageText = messageText;
	}

	public abstract void setNote(@Nullable Note note);
}
