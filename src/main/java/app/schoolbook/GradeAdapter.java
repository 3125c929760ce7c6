/*
 * Shows a fixed number of grade slots, each either filled by a Grade placed at its display
 * position or left empty. The slot count is set once in the constructor and getItemCount always
 * returns it. setGrade and setGrades fill the array and notify only the changed slot. Binding
 * shows the 1-based slot number, colours filled slots and wires clicks to the grade listener or
 * the empty-slot listener.
 */
package app.schoolbook;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import eu.dalmelia.classevivadocente.models.Grade;

import java.util.Collection;

import app.databinding.GradeItemBinding3;

public class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.GradeViewHolder> {

    /**
     * Indexed from 0; entries stay null until a grade lands on that slot.
     */
    private Grade grades[];
    private int size;

    private OnEmptyClickListener emptyListener;
    private OnGradeClickListener gradeListener;

    public GradeAdapter(int dimension) {
        this.size = dimension;
        this.grades = new Grade[size];
    }

    private void notifyGradeClick(Grade grade, View view) {
        if(gradeListener != null)
            gradeListener.onGradeClick(grade);
    }

    private void notifyEmptyClick(int position, View view) {
        if(emptyListener != null)
            emptyListener.onEmptyClick(position);
    }

    public void setGrade(Grade grade) {
        // display positions are 1-based
        int position = grade.getDisplayPos() - 1;
        // A display position of 0 gives -1 and is ignored. Otherwise it must lie between 1 and
        // size: position 3 fills index 2 and refreshes only that row, while a larger one throws
        // ArrayIndexOutOfBoundsException.
        if(position != -1) {
            grades[position] = grade;
            notifyItemChanged(position);
        }
    }

    public void setGrades(Collection<Grade> grades) {
        // Grades are placed in iteration order, so a later grade with the same display position
        // replaces an earlier one.
        for(Grade grade : grades)
            setGrade(grade);
    }

    public Grade getGrade(int index) {
        return grades[index];
    }

    class GradeViewHolder extends RecyclerView.ViewHolder {

        GradeItemBinding3 binding;

        GradeViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    @Override
    public void onBindViewHolder(GradeViewHolder holder, int position) {
        Grade grade = getGrade(position);
        // The binding gets the 1-based slot number, so row 0 shows 1.
        holder.binding.setValue(position + 1);
        holder.binding.setGrade(grade);

        // A click listener is set only when the matching listener is registered; any listener
        // from a previous binding of a recycled view is cleared first.
        holder.itemView.setOnClickListener(null);
        if(grade != null) {
            if(gradeListener != null)
                holder.itemView.setOnClickListener(v -> notifyGradeClick(grade, v));

            // getColor yields a colour resource id, resolved through the view's Resources and
            // applied in SRC_IN mode so the icon keeps its shape but takes that colour.
            int color = grade.getColor();
            holder.binding.colorView.setColorFilter(holder.itemView.getContext().getResources().getColor(color),
                    PorterDuff.Mode.SRC_IN);

        } else if(emptyListener != null) {
            // The position captured at bind time is what onEmptyClick receives.
            holder.itemView.setOnClickListener(v -> notifyEmptyClick(position, v));
        }
    }

    @Override
    public GradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        GradeItemBinding3 binding = GradeItemBinding3.inflate(inflater);
        return new GradeViewHolder(binding.getRoot());
    }


    public interface OnEmptyClickListener {
        void onEmptyClick(int position);
    }

    public void setEmptyListener(OnEmptyClickListener listener) {
        emptyListener = listener;
    }

    public void setGradeListener(OnGradeClickListener listener) {
        this.gradeListener = listener;
    }

    public interface OnGradeClickListener {
        void onGradeClick(Grade grade);
    }

    @Override
    public int getItemCount() {
        return size;
    }
}
