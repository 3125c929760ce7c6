/*
 * Fills a FlexibleAdapter with one ClassItem per Classe and gives each item a card layout, a
 * data-bound view holder and a case-insensitive name filter. A click on a card is passed to the
 * listener stored in the adapter. The listener is read at click time, so it may be set before or
 * after binding.
 */
package app.adapters;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import app.databinding.ClasseCardBindingBase;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * Grid of the other classes of the school, one card per class; a card opens the class registry.
 */
public class OtherClassesAdapter extends FlexibleAdapter<IFlexible> {

    private OnClassClickListener onClassClickListener;

    public OtherClassesAdapter() {
        // No initial items are passed; setClasses supplies them.
        super(null);
    }

    public void setClasses(List<Classe> classes) {
        // Clears first, so each call replaces the list instead of appending to it.
        clear();
        for (Classe classe : classes) {
            addItem(new ClassItem(classe));
        }
    }

    /**
     * Columns taken by the item at the position, for a grid of spanCount columns.
     */
    public int getSpanSize(int spanCount, int position) {
        // Delegates to the item at that position, so each item type decides its own width in grid
        // columns.
        return getItem(position).getSpanSize(spanCount, position);
    }

    public void setOnClassClickListener(OnClassClickListener listener) {
        this.onClassClickListener = listener;
    }

    public interface OnClassClickListener {
        void onClassClick(Classe classe);
    }

    /**
     * Inner (non-static) class, so the click handler can reach the adapter's current listener.
     */
    class ClassItem extends AbstractFlexibleItem<ClassItem.ClassViewHolder> implements IFilterable<String> {

        final Classe classe;

        ClassItem(Classe classe) {
            this.classe = classe;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.classe_card;
        }

        @Override
        public ClassViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new ClassViewHolder(view, adapter);
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, ClassViewHolder holder, int position, List payloads) {
            holder.binding.setClasse(classe);
            // The listener is looked up when the card is tapped, not when it is bound; a null
            // listener makes the tap do nothing.
            holder.itemView.setOnClickListener(v -> {
                if (onClassClickListener != null) onClassClickListener.onClassClick(classe);
            });
        }

        @Override
        public boolean filter(String query) {
            // Both sides are lowercased, so query "3a" matches class name "3A Sci" ("3a sci"
            // contains "3a"). A class without a name never matches.
            return classe.getClassName() != null && classe.getClassName().toLowerCase().contains(query.toLowerCase());
        }

        @Override
        public boolean equals(Object o) {
            // Items are equal when they wrap equal Classe objects; hashCode below follows the same
            // rule to stay consistent.
            return o instanceof ClassItem && classe.equals(((ClassItem) o).classe);
        }

        @Override
        public int hashCode() {
            return classe.hashCode();
        }

        class ClassViewHolder extends FlexibleViewHolder {
            ClasseCardBindingBase binding;

            ClassViewHolder(View view, FlexibleAdapter adapter) {
                super(view, adapter);
                // Binds the card's views once per holder; bindViewHolder then only swaps the class
                // in.
                binding = DataBindingUtil.bind(view);
            }
        }
    }
}
