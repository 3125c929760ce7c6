/*
 * Fills a FlexibleAdapter list from grades, showing skill grades as SkillItem rows and all other
 * grades as GradeItem rows. setGrades clears the list, sorts the grades and adds one item per
 * grade in sorted order. The item classes are inner, non-static classes, so their click handlers
 * can read the adapter's gradeListener at click time. Item equality, and GradeItem's hash code,
 * depend only on the Grade.
 */
package skill.selection;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Grade;

import java.util.Collections;
import java.util.List;

import app.databinding.GradeItemBinding;
import app.databinding.SkillItemBinding;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import app.viewholder.SelectableItemHolder;

public class GradeListAdapter extends FlexibleAdapter{
  //title•nested-classes
  //=====================================================================
  class SkillItem extends AbstractFlexibleItem<SkillItem.SkillViewHolder>{
    Grade grade;
    @Override public int getLayoutRes(){
      return R.layout.item_last_skills;
    }//getLayoutId
    @Override public SkillItem.SkillViewHolder createViewHolder(View itemView,FlexibleAdapter adapter){
      return new SkillViewHolder(itemView,adapter);
    }//createViewHolder
    @Override public boolean equals(Object o){
      return o instanceof SkillItem&&grade.equals(((SkillItem)o).grade);
    }//equals
    @Override public void bindViewHolder(FlexibleAdapter adapter,SkillItem.SkillViewHolder holder,int position,List payload){
      holder.binding.setGrade(grade);
      holder.binding.setEnabled(true);
    }//bindViewHolder
    class SkillViewHolder extends SelectableItemHolder{
      SkillItemBinding binding;
      SkillViewHolder(View itemView,FlexibleAdapter adapter){
        super(itemView,adapter);
        binding=DataBindingUtil.bind(itemView);
        itemView.setOnClickListener(this::toggleExpanded);
      }
      /**
       * Clicking toggles the value text between two lines and unlimited lines; handleClick is
       * called only on the expanding click, not when collapsing back to two lines.
       */
      private void toggleExpanded(View v){
        if(binding.valueView.getMaxLines()==Integer.MAX_VALUE){
          binding.valueView.setMaxLines(2);
        }else{
          binding.valueView.setMaxLines(Integer.MAX_VALUE);
          handleClick();
        }//if
      }//toggleExpanded
    }//SkillViewHolder
    SkillItem(Grade grade){
      this.grade=grade;
    }//SkillItem
  }//SkillItem
  class GradeItem extends AbstractFlexibleItem<GradeItem.GradeViewHolder>{
    Grade grade;
    @Override public int getLayoutRes(){
      return R.layout.item_last_grade;
    }//getLayoutId
    @Override public GradeItem.GradeViewHolder createViewHolder(View itemView,FlexibleAdapter adapter){
      return new GradeViewHolder(itemView,adapter);
    }//createViewHolder
    @Override public boolean equals(Object o){
      return o instanceof GradeItem&&grade.equals(((GradeItem)o).grade);
    }//equals
    @Override public void bindViewHolder(FlexibleAdapter adapter,GradeItem.GradeViewHolder holder,int position,List payload){
      holder.binding.setGrade(grade);
      holder.binding.icon.setColorFilter(grade.getColor(holder.itemView.getContext()));
      // The root's click listener is set again on every bind, so a recycled view always reports
      // the grade it currently shows.
      holder.binding.getRoot().setOnClickListener(this::notifyGradeClick);
    }//bindViewHolder
    @Override public int hashCode(){
      int result=0;
      // Because result starts at 0, this equals grade.hashCode(), which matches equals comparing
      // only the grade.
      result=31*result+grade.hashCode();
      return result;
    }//hashCode
    class GradeViewHolder extends SelectableItemHolder{
      GradeItemBinding binding;
      GradeViewHolder(View itemView,FlexibleAdapter adapter){
        super(itemView,adapter);
        binding=DataBindingUtil.bind(itemView);
      }//GradeViewHolder
    }//GradeViewHolder
    private void notifyGradeClick(View v){
      // With no listener set the click is ignored; a listener set after binding still gets later
      // clicks, because the field is read here at click time.
      if(gradeListener!=null){
        gradeListener.onGradeClick(grade);
      }//if
    }
    GradeItem(Grade grade){
      this.grade=grade;
    }//GradeItem
  }//GradeItem
  //title•fields
  //=====================================================================
  private GradeSelectListener gradeListener;
  public void setGrades(List<Grade> grades){
    // Existing items are removed first, so each call replaces the list rather than appending to
    // it.
    clear();
    // Sorts the caller's own list in place with Grade.compareTo before any item is added, so rows
    // appear in that order.
    Collections.sort(grades,Grade::compareTo);
    for(Grade grade:grades){
      if(grade.isSkill()){
        addItem(new SkillItem(grade));
      }else{
        addItem(new GradeItem(grade));
      }//if
    }//forGrades
  }//setGrades
  public void setGradeListener(GradeSelectListener gradeListener){
    this.gradeListener=gradeListener;
  }//setGradeListener
  public GradeListAdapter(){
    // Starts with no items; rows appear only through setGrades.
    super(null);
  }//GradeListAdapter
  //title•nested-interfaces
  //===========================================================
  public interface GradeSelectListener{
    void onGradeClick(Grade grade);
  }//GradeSelectListener
}//GradeListAdapter
