/*
 * Builds the detail list for one student, subject and period: one ComponentItem per component the
 * subject returns for the period, one more ComponentItem without a component, and a closing
 * AverageItem. Each ComponentItem loads its grades into its own GradeAdapter when it is
 * constructed and shows them in a nested list. AverageItem shows the overall average plus a nested
 * list of per-component averages. Items are inner classes that read classe, student, subject and
 * period from the adapter, so the constructor assigns those fields before creating any item.
 */
package skill.selection;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractContentBinding;
import app.databinding.AvgSingleBinding;
import app.databinding.ComponentListBinding;
import app.schoolbook.GradeAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.components.Component;
import eu.dalmelia.classevivadocente.models.components.Period;
import eu.dalmelia.classevivadocente.models.student.Student;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import app.adapter.BaseListAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.Collection;
import java.util.List;

public class SubjectDetailAdapter extends FlexibleAdapter{
  //title•fields
  //========================================================
  private GradeClickListener gradeListener;
  private Student student;
  private Period period;
  private Subject subject;
  private Classe classe;
  private ComponentClickListener componentListener;
  //title•nested-classes
  //========================================================
  class ComponentItem extends AbstractFlexibleItem<ComponentItem.ComponentItemHolder>{
    Component component;
    /**
     * Built once per item, so the grades are fixed when the adapter is constructed and rebinding
     * shows the same grades.
     */
    GradeAdapter gradeAdapter;
    @Override public int getLayoutRes(){
      return R.layout.item_detail_component;
    }//getLayoutId
    @Override public SubjectDetailAdapter.ComponentItem.ComponentItemHolder createViewHolder(View itemView,FlexibleAdapter<IFlexible> adapter){
      return new ComponentItemHolder(itemView,adapter);
    }//createViewHolder
    @Override public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,SubjectDetailAdapter.ComponentItem.ComponentItemHolder holder,int position,List<Object> payload){
      // Listeners are set again on every bind; because they call back through this item, they
      // report this item's component.
      gradeAdapter.setEmptyListener(this::notifyComponentClick);
      gradeAdapter.setGradeListener(this::notifyGradeClick);
      holder.binding.setComponent(component);
      holder.binding.recycler.setAdapter(gradeAdapter);
    }//bindViewHolder
    @Override public boolean equals(Object o){
      boolean equals=this==o;
      if(!equals&&o!=null&&SubjectDetailAdapter.ComponentItem.class==o.getClass()){
        ComponentItem that=(ComponentItem)o;
        Component c1=component;
        Component c2=that.component;
        // Classes must match exactly, and two items whose components are both null count as equal.
        equals=c1!=null?c1.equals(c2):c2==null;
      }//if
      return equals;
    }//equals
    ComponentItem(){
      //voce nulla
      //---------------------------------------
      gradeAdapter=new GradeAdapter(30);
      // Passes component position 0 where the other constructor passes component.getPosition().
      gradeAdapter.setGrades(student.getGrades(subject.getId(),period.getPeriodPos(),0));
    }
    class ComponentItemHolder extends FlexibleViewHolder{
      ComponentListBinding binding;
      ComponentItemHolder(View itemView,FlexibleAdapter adapter){
        super(itemView,adapter);
        binding=DataBindingUtil.bind(itemView);
      }
    }
    private void notifyComponentClick(int position){
      if(componentListener!=null){
        // For the item built without a component, component is null here.
        componentListener.onComponentClick(student,component,position);
      }//if
    }
    private void notifyGradeClick(Grade grade){
      if(gradeListener!=null){
        gradeListener.onGradeClick(student,grade);
      }//if
    }

    ComponentItem(Component component){
      this.component=component;
      gradeAdapter=new GradeAdapter(30);
      gradeAdapter.setGrades(student.getGrades(subject.getId(),period.getPeriodPos(),component.getPosition()));
    }//ComponentItem
  }
  class AverageItem extends AbstractFlexibleItem<AverageItem.AverageViewHolder>{
    float average;
    ComponentAdapter componentAdapter;
    @Override public int getLayoutRes(){
      return R.layout.item_detail_avg;
    }//getLayoutId

    @Override public AverageViewHolder createViewHolder(View itemView,FlexibleAdapter<IFlexible> adapter){
      return new AverageViewHolder(itemView,adapter);
    }//createViewHolder
    @Override public boolean equals(Object o){
      // Any two AverageItems are equal, whatever their averages.
      return o instanceof AverageItem;
    }//equals
    @Override public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,AverageViewHolder holder,int position,List<Object> payloads){
      Context context=holder.itemView.getContext();
      holder.binding.recyclerView.setAdapter(componentAdapter);
      holder.binding.includedToolbar.setAverage(average);
      holder.binding.includedToolbar.setLabel(context.getString(R.string.lbl_global_avg));
      tintProgressBar(context,holder.binding.includedToolbar.progressBar,average);
    }//bindViewHolder
    class AverageViewHolder extends FlexibleViewHolder{
      AbstractContentBinding binding;
      AverageViewHolder(View itemView,FlexibleAdapter adapter){
        super(itemView,adapter);
        binding=DataBindingUtil.bind(itemView);
      }
    }
    private class ComponentAdapter extends BaseListAdapter<ComponentAdapter.ComponentRowHolder,Component>{
      @Override public void onBindViewHolder(ComponentRowHolder holder,int position){
        Context context=holder.itemView.getContext();
        Component item=get(position);
        // Each row's average is computed at bind time from the student's current data, unlike the
        // overall average, which is fixed in the AverageItem constructor.
        float average=student.getAvg(classe,subject,period.getPeriodPos(),item.getPosition());
        holder.binding.setAverage(average);
        holder.binding.setLabel(item.getComponentName());
        tintProgressBar(context,holder.binding.progressBar,average);
      }//onBindViewHolder
      @Override public ComponentRowHolder onCreateViewHolder(ViewGroup parent,int viewType){
        final LayoutInflater from=LayoutInflater.from(parent.getContext());
        return new ComponentRowHolder(AvgSingleBinding.inflate(from));
      }//onCreateViewHolder
      class ComponentRowHolder extends RecyclerView.ViewHolder{
        AvgSingleBinding binding;
        ComponentRowHolder(AvgSingleBinding binding){
          super(binding.getRoot());
          this.binding=binding;
        }//ComponentRowHolder
      }//ComponentRowHolder
    }//ComponentAdapter
    AverageItem(Collection<Component> components){
      average=student.getAvg(classe,subject,period.getPeriodPos());
      componentAdapter=new ComponentAdapter();
      // Rows follow the iteration order of the given collection.
      componentAdapter.addItems(components);
    }//AverageItem
  }//AverageItem
  private void tintProgressBar(Context context,ProgressBar progressBar,float avg){
    int colorId;
    // Thresholds: avg <= 0 gives blue, below 5 insuff, from 5 up to but not including 6 mediocre,
    // and 6 or more buono; e.g. 5.5 gives mediocre, and NaN fails every comparison and also gives
    // mediocre.
    if(avg<=0){
      colorId=R.color.blue;
    }else if(avg<5){
      colorId=R.color.insuff;
    }else if(avg>=6){
      colorId=R.color.buono;
    }else{
      colorId=R.color.mediocre;
    }//if
    // SRC_IN paints the chosen color over the progress drawable's visible pixels and keeps its
    // shape.
    progressBar.getProgressDrawable().setColorFilter(context.getResources().getColor(colorId),PorterDuff.Mode.SRC_IN);
  }//tintProgressBar
  public interface ComponentClickListener{
    void onComponentClick(Student student,Component component,int position);
  }//ComponentClickListener
  public interface GradeClickListener{
    void onGradeClick(Student student,Grade grade);
  }
  public void setComponentListener(ComponentClickListener componentListener){
    this.componentListener=componentListener;
  }//setComponentListener
  public void setGradeListener(GradeClickListener gradeListener){
    this.gradeListener=gradeListener;
  }//setGradeListener
  public SubjectDetailAdapter(Classe classe,Student student,Subject subject,Period period){
    super(null);
    this.classe=classe;
    this.student=student;
    this.subject=subject;
    this.period=period;
    // The same component list feeds both the per-component items and the AverageItem's rows, so
    // both show the components in the same order.
    List<Component> components=subject.getComponents(period);
    for(Component component:components){
      addItem(new ComponentItem(component));
    }//for
    // The item without a component comes after all component items and before the average item,
    // which is always added last.
    addItem(new ComponentItem());
    addItem(new AverageItem(components));
  }//SubjectDetailAdapter
}//SubjectDetailAdapter
