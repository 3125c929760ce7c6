/*
 * Adapts a list of Levels for a spinner with an extra first entry meaning no grade, which shifts
 * every real level down by one position. getView and getDropDownView let the base adapter build
 * the row, then bindView rewrites its text and color.
 */
package skill.selection;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.components.Level;

import java.util.List;

public class LevelSpinnerAdapter extends ArrayAdapter<Level>{
  //title•fields
  //=======================================================================
  private boolean grayedOut;
  private void bindView(View view,int position){
    Level item=getItem(position);
    TextView textView=(TextView)view.findViewById(android.R.id.text1);
    if(isWithoutGrade(position)){
      textView.setText(getContext().getString(R.string.no_voto));
      textView.setTextColor(grayedOut?Color.GRAY:view.getContext().getResources().getColor(R.color.colorText));
    }else{
      textView.setText(item.getDisplayValue());
      textView.setTextColor(grayedOut?Color.GRAY:getContext().getResources().getColor(item.getTextColor()));
    }//if
  }//bindView
  @Override public int getCount(){
    // One more than the backing list, for the extra entry at position 0; an empty list still
    // yields one row.
    return super.getCount()+1;
  }//getCount
  @Override public Level getItem(int position){
    if(isWithoutGrade(position)){
      return Level.withoutGrade();
    }else{
      // Position 0 never reaches this branch, so real levels are read at position-1, e.g. a
      // backing list [A, B] gives A at 1 and B at 2.
      return super.getItem(position!=0?position-1:position);
    }//if
  }//getItem
  @Override public View getDropDownView(int position,View convertView,ViewGroup parent){
    View view=super.getDropDownView(position,convertView,parent);
    bindView(view,position);
    return view;
  }//getDropDownView
  @Override public View getView(int position,View convertView,ViewGroup parent){
    View view=super.getView(position,convertView,parent);
    bindView(view,position);
    return view;
  }//getView
  public boolean isWithoutGrade(int position){
    return position==0;
  }//isWithoutGrade

  public LevelSpinnerAdapter(Context context,List<Level> objects){
    super(context,R.layout.simple_list_item,android.R.id.text1,objects);
  }//LevelSpinnerAdapter
  public void setGrayedOut(boolean grayedOut){
    this.grayedOut=grayedOut;
    // Forces the visible rows to be bound again so the new color takes effect.
    notifyDataSetChanged();
  }//setGrayedOut
}//LevelSpinnerAdapter
