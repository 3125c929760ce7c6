/*
 * Abstract binding for a screen that shows a student and their class. It keeps the title,
 * subtitle, name and class text views, a content container, the coordinator, a recycler view and
 * the toolbar as public fields. Protected Student and Classe fields are left to a subclass's
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.student.Student;

public abstract class StudentClassBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView classText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  protected Student mStudent;

  protected Classe mClasse;

  /**
   * Of the twelve view arguments, collapsing, profileToolbarItem, avatarContainer and frameLayout
   * are not stored. The other eight map one to one onto the fields.
   */
  protected StudentClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout collapsing, CircleImageView profileToolbarItem, FrameLayout avatarContainer,
      TextView titleText, TextView subtitleText, FrameLayout frameLayout, FrameLayout container,
      CoordinatorLayout coordinator, TextView nameText, TextView classText,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
    this.coordinator = coordinator;
    this.nameText = nameText;
    this.classText = classText;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setStudent(@Nullable Student student);

  public abstract void setClasse(@Nullable Classe classe);
}
