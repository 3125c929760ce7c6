/*
 * Declares the five icon and text pairs of a student status panel for a subclass that implements
 * setStatus. The constructor also receives six LinearLayout rows, but only the icons and texts are
 * kept as fields. Each icon and text is stored under two names: first/absence, second/presence,
 * third/shortDelay, fourth/longDelay and fifth/exit. Both names in each pair point to the same
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.student.StudentStatus;

public abstract class StudentStatusBinding2 extends ViewDataBinding {
	@NonNull
	public final AppCompatImageView firstIcon;
	/**
	 * Same view as firstIcon; the other paired fields below follow this pattern.
	 */
	public final AppCompatImageView absenceIcon;

	@NonNull
	public final TextView firstText;
	public final TextView absenceText;

	@NonNull
	public final AppCompatImageView secondIcon;
	public final AppCompatImageView presenceIcon;

	@NonNull
	public final TextView secondText;
	public final TextView presenceText;

	@NonNull
	public final AppCompatImageView thirdIcon;
	public final AppCompatImageView shortDelayIcon;

	@NonNull
	public final TextView thirdText;
	public final TextView shortDelayText;

	@NonNull
	public final AppCompatImageView fourthIcon;
	public final AppCompatImageView longDelayIcon;

	@NonNull
	public final TextView fourthText;
	public final TextView longDelayText;

	@NonNull
	public final AppCompatImageView fifthIcon;
	public final AppCompatImageView exitIcon;

	@NonNull
	public final TextView fifthText;
	public final TextView exitText;

	/**
	 * Marked bindable, unlike mStatus below. Both hold a StudentStatus, and this file does not set
	 * either of them.
	 */
	@Bindable
	protected StudentStatus mStudentStatus;

	protected StudentStatus mStatus;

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
		super(bindingComponent, root, localFieldCount);
		// Each pair is assigned from one parameter, so changing a view through either name changes
		// the same widget.
		this.firstIcon = firstIcon;
		this.absenceIcon = firstIcon;
		this.firstText = firstText;
		this.absenceText = firstText;
		this.secondIcon = secondIcon;
		this.presenceIcon = secondIcon;
		this.secondText = secondText;
		this.presenceText = secondText;
		this.thirdIcon = thirdIcon;
		this.shortDelayIcon = thirdIcon;
		this.thirdText = thirdText;
		this.shortDelayText = thirdText;
		this.fourthIcon = fourthIcon;
		this.longDelayIcon = fourthIcon;
		this.fourthText = fourthText;
		this.longDelayText = fourthText;
		this.fifthIcon = fifthIcon;
		this.exitIcon = fifthIcon;
		this.fifthText = fifthText;
		this.exitText = fifthText;
	}

	public abstract void setStatus(StudentStatus status);
}
