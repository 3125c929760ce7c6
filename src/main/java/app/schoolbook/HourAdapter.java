/*
 * Lists the hour statuses of one student's day as rows, each showing an hour number, the status
 * and a status-coloured icon. Rows live in BaseListAdapter's storage and are filled through
 * replaceItems, both in the constructor and from ClassSummaryAdapter.refreshHours. Clicks go to an
 * optional OnHourClickListener together with the clicked row's view.
 */
package app.schoolbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import eu.dalmelia.classevivadocente.models.Lesson;
import eu.dalmelia.classevivadocente.models.student.StudentHourStatus;

import java.util.Collection;
import java.util.List;

import app.adapter.BaseListAdapter;
import app.databinding.HourDetailItemBinding;
import app.util.ColorUtils;

public class HourAdapter extends BaseListAdapter<HourAdapter.HourViewHolder, StudentHourStatus> {

    /**
     * Checked when binding, so rows bound before it is set get no click handler until they are
     * bound again.
     */
    private OnHourClickListener listener;

    public HourAdapter(List<StudentHourStatus> hours) {
        replaceItems(hours);
    }

    private void notifyHourClick(StudentHourStatus hour, HourViewHolder holder, View view) {
        if(listener != null)
            listener.onHourClick(hour, holder.itemView);
    }

    @Override
    public void replaceItems(Collection<StudentHourStatus> items) {
        // clear() runs first, so the old rows are dropped before the new ones are handed to the
        // base class.
        clear();
        super.replaceItems(items);
    }

    class HourViewHolder extends RecyclerView.ViewHolder {

        HourDetailItemBinding binding;

        HourViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }
    }

    @Override
    public void onBindViewHolder(HourViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        final int hourNumber;
        StudentHourStatus hour = get(position);
        Lesson lesson;

        // The assignment inside the condition reads the lesson once; a missing hour or lesson
        // yields -1.
        if(hour != null && (lesson = hour.getLesson()) != null)
            hourNumber = lesson.getHourPosition();
        else
            hourNumber = -1;

        // For example, row index 2 without a lesson shows 3, while a lesson at hour position 5
        // shows 5 whatever its row.
        holder.binding.setHourStatus(hour);
        // fall back to the row number when the lesson has no hour position
        holder.binding.setHourNumber(hourNumber == -1 ? position + 1 : hourNumber);

        // The icon is tinted with the colour the status resolves from the row's context.
        if(hour != null)
            ColorUtils.tint(holder.binding.statusIcon.getDrawable(), hour.getColor(context));

        if(listener != null)
            holder.itemView.setOnClickListener(v -> notifyHourClick(hour, holder, v));
    }

    @Override
    public HourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent without attaching, so RecyclerView adds the row itself with
        // the parent's layout params.
        HourDetailItemBinding binding = DataBindingUtil.inflate(inflater, eu.dalmelia.classevivadocente.R.layout.item_detail_hour, parent, false);
        return new HourViewHolder(binding.getRoot());
    }

    public void setHourClickListener(OnHourClickListener listener) {
        this.listener = listener;
    }

    public interface OnHourClickListener {
        void onHourClick(StudentHourStatus hourStatus, View view);
    }
}
