/*
 * A base view holder that turns clicks, long clicks and action-state changes into selection
 * changes on the owning FlexibleAdapter. Subclasses adjust this by overriding the boolean hooks at
 * the end. By default they select on click and long click and deselect on click.
 */
package app.viewholder;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.ExpandableViewHolder;

public abstract class SelectableItemHolder extends ExpandableViewHolder {
    public SelectableItemHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }

    /**
     * A negative x or y means the row starts left of or above the list's top-left corner.
     */
    protected void selectItem(int position) {
        this.mAdapter.addSelection(position);
        // scroll to the item when its view lies partly outside the list
        if (this.itemView.getX() < 0 || this.itemView.getY() < 0) {
            this.mAdapter.getRecyclerView().smoothScrollToPosition(position);
        }
    }

    protected void toggleItem(int position) {
        this.mAdapter.toggleSelection(position);
    }

    @Override
    public void onActionStateChanged(int newPosition, int oldPosition) {
        final int position = getFlexibleAdapterPosition();
        // Selectability is checked at the holder's current position, but the selection is added at
        // newPosition.
        if (this.mAdapter.isSelectable(position)) {
            selectItem(newPosition);
        }
        super.onActionStateChanged(newPosition, oldPosition);
    }

    protected void handleClick() {
        final int position = getFlexibleAdapterPosition();
        // With the default hooks, a first click on an unselected, selectable item selects it. A
        // second click finds it selected and toggles it off.
        if (isSelectOnClick() && this.mAdapter.isSelectable(position) && !this.mAdapter.isSelected(position)) {
            selectItem(position);
        } else if (isDeselectOnClick() && this.mAdapter.isSelected(position)) {
            toggleItem(position);
        }
    }

    @Override
    public void onClick(View v) {
        final int position = getFlexibleAdapterPosition();
        if (this.mAdapter.isItemEnabled(position)) {
            handleClick();
        }
        // super.onClick runs for disabled items too; only the selection step depends on
        // isItemEnabled.
        super.onClick(v);
    }

    @Override
    public boolean onLongClick(View v) {
        final int position = getFlexibleAdapterPosition();
        if (this.mAdapter.isItemEnabled(position) && isSelectOnLongClick()) {
            selectItem(position);
        }
        return super.onLongClick(v);
    }

    protected boolean isSelectOnClick() {
        return true;
    }

    protected boolean isSelectOnLongClick() {
        return true;
    }

    protected boolean isDeselectOnClick() {
        return true;
    }

    protected boolean isSelectionMode() {
        return false;
    }
}
