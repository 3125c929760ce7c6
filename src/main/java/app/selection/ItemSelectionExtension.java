package app.selection;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IAdapterExtension;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISelectionListener;
import com.mikepenz.fastadapter.utils.AdapterPredicate;

/**
 * Manager allows to select items in a {@link FastAdapter}
 */
public class ItemSelectionExtension<Item extends IItem> implements IAdapterExtension<Item> {
  // the fastAdapter which manages this instance
  private FastAdapter<Item> fastAdapter;
  // optional listener to get onSelection events
  private ISelectionListener<Item> selectionListener;

  // if we should skip the views selection
  private boolean skipViewSelection = false;

  private boolean multiSelect = false;
  private boolean selectOnLongClick = false;
  private boolean deselectable = true;
  private boolean selectionEnabled = false;

  public ItemSelectionExtension() {
  }

  /**
   * Toggles selection of item at the position with an optional view
   *
   * @param v
   * @param item
   * @param position
   */
  private void toggleSelection(@Nullable View v, Item item, int position) {
    // if this is not selectable return
    if (!item.isSelectable()) {
      // Items that report themselves unselectable ignore clicks entirely, including deselection.
      return;
    }

    boolean selected = item.isSelected();

    // With deselectable off, a click on an already selected item is a no-op, so a selection can
    // only be moved, never cleared by clicking.
    if (selected && !deselectable) {
      return;
    }

    // if we have a view (we might not have because we might only want to select using the list)
    if (!skipViewSelection && v != null) {
      // if the multiSelect is off, we may only select 1 item and deselect any other
      if (!multiSelect) {
        // Snapshot of the current selections minus the clicked item, so the clicked item is not
        // deselected and then toggled back on.
        Set<Item> selections = getSelectedItems();
        selections.remove(item);
        deselectItems(selections);
      }
      // set the selection to the item
      item.withSetSelected(!selected);
      // set the view selected
      v.setSelected(!selected);
      // notify the selection listener
      if (selectionListener != null) {
        // Only the view branch notifies the listener directly; the list branch relies on
        // selectPosition and deselectPosition to do it.
        selectionListener.onSelectionChanged(item, !selected);
      }
    } else {
      // if multiSelection is off, we may only select 1 item and deselect any other
      if (!multiSelect) {
        // deselectAll runs first, so in single-select mode the later selected check still uses the
        // state read before it.
        deselectAll();
      }

      if (selected) {
        deselectPosition(position);
      } else {
        selectPosition(position);
      }
    }
  }

  /**
   * @param deselectable flag to defined if the selection is reversable
   * @return this
   */
  public ItemSelectionExtension<Item> setDeselectable(boolean deselectable) {
    this.deselectable = deselectable;
    return this;
  }

  /**
   * @param multiSelect set true if multi selection is allowed, false otherwise
   * @return this
   */
  public ItemSelectionExtension<Item> setMultiSelect(boolean multiSelect) {
    this.multiSelect = multiSelect;
    return this;
  }


  /**
   * @param selectOnLongClick true if a items should be selected on a long lick, false otherwise
   * @return this
   */
  public ItemSelectionExtension<Item> setSelectOnLongClick(boolean selectOnLongClick) {
    this.selectOnLongClick = selectOnLongClick;
    return this;
  }

  /**
   * enable or disable the selection by click on an item
   *
   * @param selectionEnabled
   * @return this
   */
  public ItemSelectionExtension<Item> setSelectionEnabled(boolean selectionEnabled) {
    this.selectionEnabled = selectionEnabled;
    return this;
  }

  /**
   * @return the list with the current selections
   */
  public Set<Item> getSelectedItems() {
    // Uses ArraySet as the Set, a set of items ordered by adapter traversal order.
    final Set<Item> selected = new androidx.collection.ArraySet<>();
    fastAdapter.recursive(new AdapterPredicate<Item>() {
      @Override
      public boolean apply(IAdapter<Item> adapter, int parentPosition, Item item, int position) {
        if (item.isSelected()) {
          selected.add(item);
        }

        // return false to keep going through the items
        return false;
      }
      // go through all items of the adapter
    }, false);

    return selected;
  }

  /**
   * @return the list with the positions of the current selections
   */
  public Set<Integer> getSelectedPositions() {
    final Set<Integer> selections = new androidx.collection.ArraySet<>();
    // Walks every position up to getItemCount(), so the cost grows with the adapter size, not with the number
    // of selections.
    int size = fastAdapter.getItemCount();
    // we have to check every item in the adapter
    for(int i = 0; i < size; i++) {
      if (fastAdapter.getItem(i).isSelected()) {
        selections.add(i);
      }
    }
    // finally we return the list
    return selections;
  }

  @Override
  public void notifyAdapterItemRangeInserted(int position, int itemCount) { }

  @Override
  public void performFiltering(CharSequence constraint) { }

  @Override
  public boolean onTouch(View v, MotionEvent event, int position, FastAdapter<Item> fastAdapter, Item item) {
    // Touch events are never consumed here.
    return false;
  }

  @Override
  public void notifyAdapterItemRangeRemoved(int position, int itemCount) { }

  @Override
  public void notifyAdapterItemMoved(int fromPosition, int toPosition) { }

  @Override
  public void notifyAdapterDataSetChanged() { }

  @Override
  public void notifyAdapterItemRangeChanged(int position, int itemCount, @Nullable Object payload) {

  }

  @Override
  public IAdapterExtension<Item> init(FastAdapter<Item> fastAdapter) {
    // Returns null instead of this; callers must not chain on the result.
    this.fastAdapter = fastAdapter;
    return null;
  }

  @Override
  public void set(List<Item> filteredCollection, boolean method) {

  }

  /**
   * toggle the selection if the selectOnClick is enabled and if selection is enabled
   * @param v
   * @param position the global position
   * @param fastAdapter the fastAdapter
   * @param item the new selected item
   * @return if the event was consumed or not
   */
  @Override
  public boolean onClick(View v, int position, FastAdapter<Item> fastAdapter, Item item) {
    // Only plain clicks toggle when long-click selection is off; the event is still reported as
    // not consumed so other click handlers run.
    if (!selectOnLongClick && selectionEnabled) {
      toggleSelection(v, item, position);
      return false;
    }
    return false;
  }

  /**
   * toggle the selection if the selectOnLongClick is enabled and if selection is enabled
   * @param v
   * @param position the global position
   * @param fastAdapter the fastAdapter
   * @param item the new selected item
   * @return if the event was consumed or not
   */
  @Override
  public boolean onLongClick(View v, int position, FastAdapter<Item> fastAdapter, Item item) {
    // Long clicks toggle only when selectOnLongClick is on, which makes the two click paths
    // mutually exclusive.
    if (selectOnLongClick && selectionEnabled) {
      toggleSelection(v, item, position);
    }
    return false;
  }

  /**
   * deselect all current selected items
   */
  public void deselectAll() {
    fastAdapter.recursive(new AdapterPredicate<Item>() {
      @Override
      public boolean apply(IAdapter<Item> adapter, int parentPosition, Item item, int position) {
        deselect(item);
        // return false to keep going through the items
        return false;
      }
      // go through all items of the adapter
    }, false);

    // One full refresh after the traversal, because deselect(item) passes -1 and so notifies no
    // single position.
    fastAdapter.notifyDataSetChanged();
  }

  /**
   * deselect and item by its position in the fastAdapter
   *
   * @param position the global position
   */
  public void deselectPosition(int position) {
    deselectPosition(position, null);
  }

  /**
   * deselect and item by its position in the fastAdapter
   *
   * @param position the global position
   * @param iterator an optional iterator over the selections, its current element gets removed
   */
  public void deselectPosition(int position, @Nullable Iterator<Integer> iterator) {
    // A null item at the position makes the call a silent no-op.
    Item item = fastAdapter.getItem(position);
    if (item == null) {
      return;
    }

    deselect(item, position, iterator);
  }

  /**
   * deselect and item
   *
   * @param item the item which should be deselected
   */
  public void deselect(Item item) {
    deselect(item, -1, null);
  }

  /**
   * deselect and item
   *
   * @param item      the item which should be deselected
   * @param position  the global position, or -1 if unknown
   * @param iterator  an optional iterator over the selections, its current element gets removed
   */
  public void deselect(Item item, int position, @Nullable Iterator<Integer> iterator) {
    // just reset the selected state
    item.withSetSelected(false);
    // remove from selections list
    if (iterator != null) {
      // Called before any notification so the caller's iterator stays in step with the selections
      // being removed.
      iterator.remove();
    }
    // find the position of the item
    if (position >= 0) {
      // notify drawerItem change
      fastAdapter.notifyItemChanged(position);
    }
    // notify listener
    if (selectionListener != null) {
      selectionListener.onSelectionChanged(item, false);
    }
  }


  /**
   * deselect the given items
   *
   * @param selections the items which should be deselected
   */
  public void deselectItems(final Set<Item> selections) {

    fastAdapter.recursive(new AdapterPredicate<Item>() {
      @Override
      public boolean apply(IAdapter<Item> adapter, int parentPosition, Item item, int position) {
        if (selections.contains(item)) {
          deselect(item, position, null);
        }

        // return false to keep going through the items
        return false;
      }
      // go through all items of the adapter
    }, false);
  }

  /**
   * select an item by its position
   *
   * @param position the global position
   */
  public void selectPosition(int position) {
    selectPosition(position, false);
  }

  /**
   * select an item by its position
   *
   * @param position  the global position
   * @param fireEvent true if the onClick listener should be called
   */
  public void selectPosition(int position, boolean fireEvent) {
    selectPosition(position, fireEvent, false);
  }

  /**
   * select an item by its position
   *
   * @param position   the global position
   * @param onlySelect only select the item if it is selectable
   */
  public void selectPosition(int position, boolean fireEvent, boolean onlySelect) {
    // getRelativeInfo resolves the global position to the owning adapter and item; either may be missing, and
    // then nothing is selected.
    final FastAdapter.RelativeInfo<Item> rel = fastAdapter.getRelativeInfo(position);
    if (rel != null) {
      Item item = rel.item;
      if (item != null) {
        selectItem(rel.adapter, item, position, fireEvent, onlySelect);
      }
    }
  }

  /**
   * select an item
   *
   * @param adapter           the adapter of the item
   * @param item              the item which should be selected
   * @param position         the global position
   * @param fireEvent         true if the onClick listener should be called
   * @param onlySelect        only select the item if it is selectable
   */
  public void selectItem(IAdapter<Item> adapter, Item item, int position, boolean fireEvent, boolean onlySelect) {
    // if this is not selectable return
    if (onlySelect && !item.isSelectable()) {
      // onlySelect false selects even items that report themselves unselectable.
      return;
    }
    // set this item to be selected
    item.withSetSelected(true);
    // notify the change of the item
    fastAdapter.notifyItemChanged(position);

    if (selectionListener != null) {
      selectionListener.onSelectionChanged(item, true);
    }

    // call the onClick listener
    if (fastAdapter.getOnClickListener() != null && fireEvent) {
      // The click listener gets a null view because this selection is programmatic.
      fastAdapter.getOnClickListener().onClick(null,  adapter, item, position);
    }
  }

  /**
   * allows to select an item by its id (predicate function)
   *
   * @param id
   * @param fireEvent  true if the onClick listener should be called
   * @param onlySelect only select the item if it is selectable
   */
  public void selectById(final long id, final boolean fireEvent, final boolean onlySelect) {
    fastAdapter.recursive(new AdapterPredicate<Item>() {
      @Override
      public boolean apply(IAdapter<Item> adapter, int parentPosition, Item item, int position) {
        if (item.getIdentifier() == id) {
          selectItem(adapter, item, position, fireEvent, onlySelect);
          // Returning true stops the traversal, so only the first item with a matching id is
          // selected.
          return true;
        }

        // return false to keep going through the items
        return false;
      }
      // go through all items of the adapter
    }, true);
  }

  @Override
  public void withSavedInstanceState(@Nullable Bundle savedInstanceState, String prefix) {
    if (savedInstanceState == null) {
      return;
    }

    // The key is suffixed by prefix so several adapters can save into one Bundle without
    // colliding.
    long selections[] = savedInstanceState.getLongArray("bundle_selections" + prefix);
    if (selections != null) {
      // now we know we had something selected so we select it again ;)
      for (long id : selections) {
        // Restored ids do not fire click events and skip unselectable items; ids no longer present
        // simply match nothing.
        selectById(id, false, true);
      }
    }
  }

  /**
   * saves all selections to the bundle
   *
   * @param savedInstanceState
   */
  @Override
  public void saveInstanceState(@Nullable Bundle savedInstanceState, String prefix) {
    if (savedInstanceState == null) {
      return;
    }

    Set<Item> selections = fastAdapter.getSelectedItems();
    // Ids are written in the iteration order of the set from getSelectedItems; duplicates are kept as they are.
    long ids[] = new long[selections.size()];
    int pos = 0;
    for (Item selection : selections) {
      ids[pos] = selection.getIdentifier();
      pos++;
    }

    savedInstanceState.putLongArray("bundle_selections" + prefix, ids);
  }
}
