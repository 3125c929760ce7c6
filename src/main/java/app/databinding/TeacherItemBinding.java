/*
 * Abstract binding for a teacher row with an avatar image and a name text, plus a protected
 * Teacher field for a subclass's setTeacher. The avatar is stored under two names, teacherAvatar
 * and teacherPhoto, which always refer to one view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Teacher;

public abstract class TeacherItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView teacherAvatar;
  public final AppCompatImageView teacherPhoto;

  @NonNull
  public final TextView teacherName;

  protected Teacher mTeacher;

  protected TeacherItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView teacherAvatar, TextView teacherName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teacherAvatar = teacherAvatar;
    this.teacherPhoto = teacherAvatar;
    this.teacherName = teacherName;
  }

  public abstract void setTeacher(@Nullable Teacher teacher);
}
