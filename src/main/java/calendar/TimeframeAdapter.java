/*
 * Shows a day as twelve hour rows, each either empty or holding one timeframe, and passes taps on
 * a row back to a registered listener. The constructor first fills all twelve slots with empty
 * items, so placing a timeframe replaces the slot at its hour position minus one instead of
 * inserting a row. The items are inner classes that read the adapter's action and click listeners
 * at tap time, so listeners may be set or replaced after rows are bound. Rows without a timeframe
 * get only the whole-row tap, which reports a null timeframe.
 */
package calendar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import app.util.ColorUtils;

import app.databinding.TimeframeItemBinding;

import eu.dalmelia.classevivadocente.models.Timeframes;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

import eu.davidea.viewholders.FlexibleViewHolder;

public class TimeframeAdapter extends FlexibleAdapter {
    /**
     * Read at tap time by each row's primary and secondary areas; while null, those taps do
     * nothing.
     */
    private TimeframeAdapter.ActionListener actionListener;
    /**
     * Read at tap time for whole-row taps; while null, the tap is ignored.
     */
    private TimeframeAdapter.ClickListener clickListener;

    /**
     * Starting from no items, the list holds exactly twelve empty slots before any timeframe is
     * placed; two timeframes with the same hour position overwrite one another, and the later one
     * in the list wins.
     */
    public TimeframeAdapter(List < Timeframes > list) {
        super(null);
        // One empty slot per hour; each timeframe then replaces the slot of its hour
        for (int i = 0; i < 12; i++) {
            addItem(new TimeframeItem());
        }
        for (Timeframes timeframe: list) {
            addTimeframe(timeframe);
        }
    }

    /**
     * Resets the slot at this zero-based index to an empty hour, so the row count stays the same.
     */
    public void addEmptyAt(int pos) {
        updateItem(pos, new TimeframeItem(), null);
    }

    /**
     * Hour positions count from one, so a timeframe with hour position 3 replaces the slot at
     * index 2.
     */
    public void addTimeframe(Timeframes timeframe) {
        updateItem(timeframe.getHourPos() - 1, new TimeframeItem(timeframe), null);
    }

    public void setActionListener(TimeframeAdapter.ActionListener listener) {
        this.actionListener = listener;
    }

    public void setClickListener(TimeframeAdapter.ClickListener listener) {
        this.clickListener = listener;
    }

    public interface ActionListener {
        void onPrimaryAction(int i, Timeframes timeframes);

        void onSecondaryAction(int i, Timeframes timeframes);
    }

    public interface ClickListener {
        void onItemClick(int i, Timeframes timeframes);
    }

    class TimeframeItem extends AbstractFlexibleItem < TimeframeItem.TimeframeViewHolder > {
        /**
         * Null for an empty hour.
         */
        Timeframes timeframe;

        TimeframeItem() {}

        class TimeframeViewHolder extends FlexibleViewHolder {
            TimeframeItemBinding binding;

            TimeframeViewHolder(View itemView, FlexibleAdapter section) {
                super(itemView, section);
                // The item layout must be a data-binding layout, because the holder reaches its
                // views only through this binding.
                binding = (TimeframeItemBinding) DataBindingUtil.bind(itemView);
            }
        }

        private void onSecondaryClick(final int position, View v) {
            if (actionListener != null) {
                actionListener.onSecondaryAction(position, this.timeframe);
            }
        }

        private void onPrimaryClick(final int position, View v) {
            if (actionListener != null) {
                actionListener.onPrimaryAction(position, this.timeframe);
            }
        }

        private void onRowClick(final int position, View v) {
            if (clickListener != null) {
                clickListener.onItemClick(position, this.timeframe);
            }
        }

        /**
         * Rows are found by their timeframe, and each empty row only by itself (see equals).
         */
        @Override
        public void bindViewHolder(FlexibleAdapter adapter, TimeframeViewHolder holder, final int position, List payloads) {
            Context context = holder.itemView.getContext();
            // The position given here is the one at bind time, and it is the value the listeners
            // receive later.
            holder.binding.setPosition(position);
            holder.binding.setTimeframe(this.timeframe);
            if (this.timeframe != null) {
                holder.binding.startTimeText.setText(this.timeframe.getTimeStart());
                holder.binding.endTimeText.setText(this.timeframe.getTimeStop());
                // The icon is a plain color swatch chosen from the subject id.
                holder.binding.iconView.setImageDrawable(new ColorDrawable(ColorUtils.getSubjectColor(context, this.timeframe.getSubjectId())));
                holder.binding.thirdContainer.setOnClickListener(v -> onSecondaryClick(position, v));
                holder.binding.secondContainer.setOnClickListener(v -> onPrimaryClick(position, v));
            }
            holder.itemView.setOnClickListener(v -> onRowClick(position, v));
        }

        /**
         * An item equals itself or one holding an equal timeframe; an empty hour equals only
         * itself. The adapter's position lookup calls this, so it must not look up positions.
         */
        @Override
        public boolean equals(Object o) {
            // Two items built from equal Timeframes objects compare equal, but two new empty items
            // do not, even though both hold a null timeframe.
            return this == o || (this.timeframe != null && o instanceof TimeframeItem && this.timeframe.equals(((TimeframeItem) o).timeframe));
        }

        @Override
        public TimeframeViewHolder createViewHolder(View rootView, FlexibleAdapter adapter) {
            return new TimeframeViewHolder(rootView, adapter);
        }

        TimeframeItem(Timeframes timeframe) {
            this.timeframe = timeframe;
        }

        @Override
        public int getLayoutRes() {
            // Every row, empty or filled, uses the same layout.
            return eu.dalmelia.classevivadocente.R.layout.item_daily_calendar;
        }
    }
}
