/*
 * Abstract binding for the main screen. It exposes the toolbar, the tab and pager views, the
 * coordinator and three text views. It declares setters for a student, a class, a subject and a
 * period, which a subclass must implement to drive those views. The constructor receives the app
 * bar, the image and two frame layouts as well, but stores only the seven views it keeps as
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.components.Period;
import eu.dalmelia.classevivadocente.models.student.Student;

public abstract class ContentMainBinding extends ViewDataBinding {

  public final TextView titleText;

  public final TextView subtitleText;

  public final CoordinatorLayout coordinator;

  public final TextView footerText;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  public final ViewPager viewPager;

  protected Student mStudent;

  protected Classe mClasse;

  protected Subject mSubject;

  protected Period mPeriod;
  /**
   * These four fields have the same types as the m-prefixed ones but are separate storage, so
   * writing one set does not change the other.
   */
  protected Student student;
  protected Classe classe;
  protected Subject subject;
  protected Period period;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which sizes its table of observed fields
   * from it.
   */
  protected ContentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CircleImageView image, FrameLayout mainLayout, TextView titleText,
      TextView subtitleText, FrameLayout content, CoordinatorLayout coordinator, TextView footerText,
      TabLayout tabs, Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.coordinator = coordinator;
    this.footerText = footerText;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setStudent(Student student);

  public abstract void setClasse(Classe classe);

  public abstract void setSubject(Subject subject);

  public abstract void setPeriod(Period period);
}
