/*
 * Shows the current share targets in a RecyclerView and tracks which ones the user removed, so a
 * caller can read back both kept and removed shares as SharedWith.Share values. items holds
 * display order, shownSet stops duplicate rows, and removedSet collects removed targets. Adding a
 * target again takes it back out of removedSet.
 */
package sharing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import eu.dalmelia.classevivadocente.models.didattica.ISharedWith;
import eu.dalmelia.classevivadocente.models.didattica.SharedWith;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.databinding.SharedWithItemBinding;

public class SharedWithAdapter extends RecyclerView.Adapter<SharedWithAdapter.SharedWithViewHolder> {
    private List<ISharedWith> items = new ArrayList<>();
    private RemoveListener removeListener;
    private Set<ISharedWith> shownSet = new HashSet<>();
    private Set<ISharedWith> removedSet = new HashSet<>();

    class SharedWithViewHolder extends RecyclerView.ViewHolder {
        SharedWithItemBinding binding;

        SharedWithViewHolder(SharedWithItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Removal only happens when a RemoveListener is set; without one the icon tap does nothing.
     * The listener is called before the row is removed.
     */
    private void onRemoveClicked(ISharedWith selectable, View icon) {
        if (removeListener != null) {
            removeListener.onRemove(selectable);
            moveToRemoved(selectable);
        }
    }

    /**
     * Records the target as removed even if it is not shown. The row is dropped, and
     * notifyItemRemoved sent, only when the target is found in items.
     */
    private void moveToRemoved(ISharedWith selectable) {
        removedSet.add(selectable);
        int index = items.indexOf(selectable);
        if (index >= 0) {
            shownSet.remove(selectable);
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Clears any earlier removal first, then appends a row only if the target is not already
     * shown. ISharedWith equality and hashing decide what counts as a duplicate. The new row's
     * index is items.size() - 1.
     */
    public void addShare(ISharedWith selectable) {
        removedSet.remove(selectable);
        if (!shownSet.contains(selectable)) {
            items.add(selectable);
            shownSet.add(selectable);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void addShares(List<SharedWith> sharedMaterials) {
        for (SharedWith x : sharedMaterials) {
            addShare(x);
        }
    }

    public List<SharedWith.Share> getShares() {
        List<SharedWith.Share> shares = new ArrayList<>();
        for (ISharedWith x : items) {
            shares.add(x.toShare());
        }
        return shares;
    }

    /**
     * Reads from a HashSet, so the order of the returned shares is not defined.
     */
    public List<SharedWith.Share> getRemovedShares() {
        List<SharedWith.Share> shares = new ArrayList<>();
        for (ISharedWith x : removedSet) {
            shares.add(x.toShare());
        }
        return shares;
    }

    @Override
    public void onBindViewHolder(@NonNull SharedWithViewHolder holder, int position) {
        final ISharedWith selectable = items.get(position);
        holder.binding.setSharedWith(selectable);
        // The click handler is reset on each bind, so the tap removes the item currently bound to
        // this holder.
        holder.binding.selectedIcon.setOnClickListener((v) -> onRemoveClicked(selectable, v));
    }

    @NonNull
    @Override
    public SharedWithViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new SharedWithViewHolder(SharedWithItemBinding.inflate(inflater));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public interface RemoveListener {
        void onRemove(ISharedWith sharedWith);
    }
}
