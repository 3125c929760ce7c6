/*
 * Holds the noticeboard rows of a FlexibleAdapter list and tells an optional listener whether the
 * list is empty. setItems rebuilds the rows, keeping only unread notices when the adapter is
 * primary. updateItem finds a row by its publication id and then either drops it or rebinds it.
 * Filtering runs through each row's filter and ends in onPostFilter. A rebuild, a removal and a
 * filter are each followed by notifyEmptyState, so the listener sees the row count after the
 * change.
 */
package adapters;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import app.databinding.BachecaBinding;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.bacheca.Bacheca;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * Noticeboard list. The primary list shows only the unread notices, the other one all of them.
 */
public class BachecaAdapter extends FlexibleAdapter<IFlexible> {

    /**
     * Fixed at construction; setItems and updateItem use it to decide whether read notices are
     * kept.
     */
    private final boolean primary;
    private BachecaItemListener itemListener;
    private EmptyStateListener emptyStateListener;

    public BachecaAdapter(boolean primary) {
        // Starts with no rows; they arrive only through setItems.
        super(null);
        this.primary = primary;
    }

    public void setItems(List<Bacheca> items) {
        clear();
        for (Bacheca bacheca : items) {
            // A non-primary list keeps every notice; a primary one keeps a notice only while
            // isReadStatus is false, so a read notice is skipped there.
            if (!primary || !bacheca.isReadStatus()) {
                addItem(new BachecaItem(bacheca));
            }
        }
        notifyEmptyState();
    }

    /**
     * A notice read meanwhile leaves the primary list; otherwise its row shows the new data.
     */
    public void updateItem(Bacheca bacheca) {
        BachecaItem item = new BachecaItem(bacheca);
        // The fresh item finds the existing row because equals and hashCode compare pubId alone. A
        // result of -1 means no row has that id, for example a read notice already left out of the
        // primary list, and nothing changes.
        int position = getGlobalPositionOf(item);
        if (position < 0) {
            return;
        }
        if (primary && bacheca.isReadStatus()) {
            removeItem(position);
            notifyEmptyState();
        } else {
            // The null payload asks for a full rebind of the row with the new notice.
            updateItem(position, item, null);
        }
    }

    @Override
    protected void onPostFilter() {
        super.onPostFilter();
        // getItemCount now counts only the rows the filter left, so an empty search result is
        // reported as empty.
        notifyEmptyState();
    }

    private void notifyEmptyState() {
        if (emptyStateListener != null) {
            emptyStateListener.onEmptyStateChanged(getItemCount() == 0);
        }
    }

    public void setItemListener(BachecaItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setEmptyStateListener(EmptyStateListener emptyStateListener) {
        this.emptyStateListener = emptyStateListener;
    }

    public interface BachecaItemListener {
        void onBachecaClick(Bacheca bacheca);
    }

    public interface EmptyStateListener {
        void onEmptyStateChanged(boolean isEmpty);
    }

    class BachecaItem extends AbstractFlexibleItem<BachecaItem.BachecaViewHolder> implements IFilterable<String> {

        final Bacheca bacheca;

        BachecaItem(Bacheca bacheca) {
            this.bacheca = bacheca;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_bacheca;
        }

        @Override
        public BachecaViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new BachecaViewHolder(view, adapter);
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, BachecaViewHolder holder, int position, List payloads) {
            holder.binding.setBacheca(bacheca);
            // The listener field is read at tap time, so a listener set after binding still gets
            // the click.
            holder.itemView.setOnClickListener(v -> {
                if (itemListener != null) itemListener.onBachecaClick(bacheca);
            });
        }

        /**
         * A notice matches by its title or its category.
         */
        @Override
        public boolean filter(String query) {
            String lower = query.toLowerCase();
            return (bacheca.getCntTitle() != null && bacheca.getCntTitle().toLowerCase().contains(lower))
                    || (bacheca.getCntCategory() != null && bacheca.getCntCategory().toLowerCase().contains(lower));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BachecaItem && bacheca.getPubId() == ((BachecaItem) o).bacheca.getPubId();
        }

        @Override
        public int hashCode() {
            return bacheca.getPubId();
        }

        class BachecaViewHolder extends FlexibleViewHolder {
            BachecaBinding binding;

            BachecaViewHolder(View view, FlexibleAdapter adapter) {
                super(view, adapter);
                binding = DataBindingUtil.bind(view);
            }
        }
    }
}
