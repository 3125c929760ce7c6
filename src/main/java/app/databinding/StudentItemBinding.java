/*
 * Abstract binding holder for a student row. It stores an avatar image view under two field names
 * plus two TextViews, and declares nullable student and absences variables that subclasses set
 * through the abstract setters. The constructor only forwards the root view and local field count
 * to ViewDataBinding and assigns the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.student.Student;

public abstract class StudentItemBinding extends ViewDataBinding {

    // views

    @NonNull
    public final AppCompatImageView avatarView;
    /**
     * Same image view object as avatarView.
     */
    public final AppCompatImageView studentPhoto;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView detailView;

    // data
    @Nullable
    protected Student student;

    @Nullable
    protected Integer absences;
    protected Student mStudent;
    protected Integer mAbsences;

    protected StudentItemBinding(@Nullable Object bindingComponent, @NonNull View root,
                                 int localFieldCount,
                                 @NonNull AppCompatImageView avatarView,
                                 @NonNull TextView nameView,
                                 @NonNull TextView detailView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.studentPhoto = avatarView;
        this.nameView = nameView;
        this.detailView = detailView;
    }

    public abstract void setStudent(@Nullable Student student);

    public abstract void setAbsences(@Nullable Integer absences);

}
