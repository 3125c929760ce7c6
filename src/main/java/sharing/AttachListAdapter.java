/*
 * Holds the lessons chosen as attachments and shows them in a RecyclerView. A list and a set are
 * kept in step: the list gives display order and positions for change notifications, and the set
 * rejects duplicates by Lesson equality. Tapping a row's attach icon notifies the listener and
 * removes that lesson. getAttachments converts the current lessons, in display order, into Attach
 * objects.
 */
package sharing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import eu.dalmelia.classevivadocente.models.Lesson;
import eu.dalmelia.classevivadocente.models.didattica.AttachedTo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.databinding.AttachedLessonItemBinding;

public class AttachListAdapter extends RecyclerView.Adapter<AttachListAdapter.AttachViewHolder> {
    
    private List<Lesson> lessons = new ArrayList<>();
    /**
     * Mirrors the list: addLesson and removeLesson each update both, so the membership test can
     * rely on the set alone.
     */
    private Set<Lesson> lessonSet = new HashSet<>();
    private OnAttachRemovedListener listener;
    
    /**
     * Does nothing without a listener; the listener is told before the row is removed.
     */
    private void onAttachClicked(Lesson lesson, View v) {
        if(listener != null) {
            listener.onLessonRemoved(lesson);
            removeLesson(lesson);
        }
    }
    
    private void removeLesson(Lesson lesson){
        // The position is found by equals, so any lesson equal to a listed one removes that entry;
        // lessons not in the list are ignored.
        int position = lessons.indexOf(lesson);
        if(position >= 0) {
            lessonSet.remove(lesson);
            lessons.remove(position);
            notifyItemRemoved(position);
        }
    }
    
    public void addLesson(Lesson lesson){
        // Duplicates are dropped without a notification; a new lesson goes at the end, at index
        // size - 1.
        if(!lessonSet.contains(lesson)) {
            lessons.add(lesson);
            lessonSet.add(lesson);
            notifyItemInserted(lessons.size() - 1);
        }
    }
    
    public List<AttachedTo.Attach> getAttachments(){
        List<AttachedTo.Attach> attachList = new ArrayList<>();
    
        for (Lesson lesson : lessons) {
            AttachedTo.Attach attach = lesson.toAttach();
            attachList.add(attach);
        }
        
        return attachList;
    }
    
    @Override
    public void onBindViewHolder(AttachViewHolder holder, int position) {
        Lesson lesson = lessons.get(position);
        holder.binding.setLesson(lesson);
    
        // The handler is attached per bind, so it captures the lesson currently shown in that row.
        if(listener != null){
            holder.binding.attachIcon.setOnClickListener(
                    v -> onAttachClicked(lesson, v));
        }
    }
    
    @Override
    public AttachListAdapter.AttachViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new AttachViewHolder(AttachedLessonItemBinding.inflate(inflater));
    }
    
    public void setListener(OnAttachRemovedListener listener) {
        this.listener = listener;
    }
    
    @Override
    public int getItemCount() {
        return lessons.size();
    }
    
    public interface OnAttachRemovedListener {
        void onLessonRemoved(Lesson lesson);
    }
    
    class AttachViewHolder extends RecyclerView.ViewHolder{
        
        AttachedLessonItemBinding binding;
    
        AttachViewHolder(AttachedLessonItemBinding itemBinding) {
            super(itemBinding.getRoot());
            
            this.binding = itemBinding;
        }
        
    }
}
