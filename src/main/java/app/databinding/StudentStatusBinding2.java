package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.student.StudentStatus;

/**
 * Holds five icon and text pairs; the row containers passed to the constructor are not stored.
 */
public abstract class StudentStatusBinding2 extends ViewDataBinding {
	@NonNull
	public final AppCompatImageView firstIcon;

	@NonNull
	public final TextView firstText;

	@NonNull
	public final AppCompatImageView secondIcon;

	@NonNull
	public final TextView secondText;

	@NonNull
	public final AppCompatImageView thirdIcon;

	@NonNull
	public final TextView thirdText;

	@NonNull
	public final AppCompatImageView fourthIcon;

	@NonNull
	public final TextView fourthText;

	@NonNull
	public final AppCompatImageView fifthIcon;

	@NonNull
	public final TextView fifthText;

	@Bindable
	protected StudentStatus mStudentStatus;

	/**
	 * The LinearLayout arguments are accepted only so the constructor matches the layout's view
	 * order; they are dropped.
	 */
	protected StudentStatusBinding2(
			final Object bindingComponent,
			final View root,
			final int localFieldCount,
			final LinearLayout abNo,
			final AppCompatImageView firstIcon,
			final TextView firstText,
			final LinearLayout abNote,
			final LinearLayout abSite,
			final AppCompatImageView secondIcon,
			final TextView secondText,
			final LinearLayout notePubbliche,
			final AppCompatImageView thirdIcon,
			final TextView thirdText,
			final LinearLayout noteVoto,
			final AppCompatImageView fourthIcon,
			final TextView fourthText,
			final LinearLayout noteSintesi,
			final AppCompatImageView fifthIcon,
			final TextView fifthText
	) {
		// Each icon and text pair must be passed in the same order as the slots: first through
		// fifth.
		super(bindingComponent, root, localFieldCount);
		this.firstIcon = firstIcon;
		this.firstText = firstText;
		this.secondIcon = secondIcon;
		this.secondText = secondText;
		this.thirdIcon = thirdIcon;
		this.thirdText = thirdText;
		this.fourthIcon = fourthIcon;
		this.fourthText = fourthText;
		this.fifthIcon = fifthIcon;
		this.fifthText = fifthText;
	}
}
