/*
 * Supplies a two-page pager for one class, subject, student and period: page 0 is a
 * LastGradesFragment and page 1 a GradeDetailFragment. Fragments are stored in a two-slot array,
 * filled both when getItem creates them and when instantiateItem returns them.
 * forwardActivityResult and refreshFragments reach the pages through that array and skip empty
 * slots.
 */
package skill.selection;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.grades.GradeDetailFragment;
import app.grades.LastGradesFragment;

import app.view.contract.Resettable;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.components.Period;
import eu.dalmelia.classevivadocente.models.student.Student;

public class GradesPagerAdapter extends FragmentStatePagerAdapter{
  private Student student;
  private Period period;
  private Context context;
  private Subject subject;
  private Classe classe;
  //title•fields
  //====================================================
  private Fragment[] fragments;
  public GradesPagerAdapter(Context context,FragmentManager fm,Classe classe,Subject subject,Student student,Period period){
    super(fm);
    this.context=context;
    this.classe=classe;
    this.subject=subject;
    this.student=student;
    this.period=period;
    this.fragments=new Fragment[2];
  }//GradesPagerAdapter
  @Override public int getCount(){
    // Must stay equal to fragments.length, since getItem indexes the array by position.
    return 2;
  }//getCount
  @Override public CharSequence getPageTitle(int position){
    // Position 0 gets the first title, and any other position gets the second.
    return context.getString(position==0?R.string.tab_last_grades:R.string.tab_student_grades_detail);
  }//getPageTitle
  @Override public Fragment getItem(int position){
    // A cached fragment is returned without building a new one; positions outside 0..1 throw here,
    // before the switch is reached.
    Fragment f=fragments[position];
    if(f!=null)return f;
    switch(position){
      case 0:
        f=LastGradesFragment.newInstance(classe,subject,student,period);
        break;
      case 1:
        f=GradeDetailFragment.newInstance(classe,subject,student,period);
        break;
    }//switch
    fragments[position]=f;
    return f;
  }//getItem
  @Override public Object instantiateItem(ViewGroup container,int position){
    // Fragments restored by the fragment manager bypass getItem, so cache what is actually shown.
    Fragment f=(Fragment)super.instantiateItem(container,position);
    fragments[position]=f;
    return f;
  }//instantiateItem
  public void forwardActivityResult(int requestCode,int resultCode,Intent data){
    // Passes the result to every page created so far; pages that were never instantiated do not
    // receive it.
    for(Fragment f:fragments){
      if(f!=null){
        f.onActivityResult(requestCode,resultCode,data);
      }//if
    }//for
  }//forwardActivityResult
  public void refreshFragments(){
    for(Fragment f:fragments){
      // Only pages that implement Resettable are reset; a null slot fails instanceof and is
      // skipped.
      if(f instanceof Resettable){
        ((Resettable)f).reset();
      }//if
    }//for
  }//refreshFragments
}//GradesPagerAdapter
