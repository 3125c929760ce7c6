package app.viewholder;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * Item holder that turns clicks and long clicks into selection changes on the adapter.
 */
public abstract class SelectableItemHolder extends ItemViewHolder {
    public SelectableItemHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }

    protected void selectItem(int position) {
        // The adapter applies the selection first; scrolling only runs after the state has
        // changed.
        this.adapter.select(position, isSelectionMode());
        // scroll to the item when its view lies partly outside the list
        if (this.itemView.getX() < 0 || this.itemView.getY() < 0) {
            this.adapter.getRecyclerView().n1(position);
        }
    }

    protected void toggleItem(int position) {
        this.adapter.toggle(position, isSelectionMode());
    }

    @Override
    public void onPositionChanged(int newPosition, int oldPosition) {
        // Selectability is checked on the current safe position, but the selection goes to
        // newPosition.
        final int position = getSafePosition();
        if (this.adapter.isSelectable(position)) {
            selectItem(newPosition);
        }
        super.onPositionChanged(newPosition, oldPosition);
    }

    protected void handleClick() {
        final int position = getSafePosition();
        if (isSelectOnClick() && this.adapter.isSelectable(position)) {
            selectItem(position);
        } else if (isDeselectOnClick() && !this.adapter.isSelected(position)) {
            toggleItem(position);
        }
    }

    @Override
    public void onClick(View v) {
        // Selection runs before the superclass click handling, so that handling sees the updated
        // selection.
        final int position = getSafePosition();
        if (this.adapter.isSelectionAllowed(position)) {
            handleClick();
        }
        super.onClick(v);
    }

    @Override
    public boolean onLongClick(View v) {
        final int position = getSafePosition();
        if (this.adapter.isSelectionAllowed(position) && isSelectOnLongClick()) {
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
