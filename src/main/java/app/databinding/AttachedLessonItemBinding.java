/*
 * Abstract binding for a list item that shows one attached lesson: an icon and a name view, plus a
 * protected Lesson field that a subclass's setLesson fills. The inflate overloads build it from
 * the item_attach_didattica_selected layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Lesson;

public abstract class AttachedLessonItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView attachIcon;

  @NonNull
  public final TextView attachName;

  protected Lesson mLesson;

  /**
   * attachAdd is received but not stored.
   */
  protected AttachedLessonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView attachAdd, AppCompatImageView attachIcon, TextView attachName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachIcon = attachIcon;
    this.attachName = attachName;
  }

  public abstract void setLesson(@Nullable Lesson lesson);

  @NonNull
  public static AttachedLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using the library's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttachedLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<AttachedLessonItemBinding>inflateInternal(inflater, R.layout.item_attach_didattica_selected, null, false, component);
  }
}
