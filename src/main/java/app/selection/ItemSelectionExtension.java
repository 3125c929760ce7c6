package app.selection;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import l7.b_2;
import l7.c_2;
import l7.d_2;
import l7.l_2;
import l7.o_2;
import q7.a_2;

/**
 * Manager allows to select items in a {@link b_2}
 */
public class ItemSelectionExtension<Item extends l_2> implements d_2<Item> {
  // the fastAdapter which manages this instance
  private b_2<Item> fastAdapter;
  // optional listener to get onSelection events
  private o_2<Item> selectionListener;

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
    if (!item.b()) {
      // Items that report themselves unselectable ignore clicks entirely, including deselection.
      return;
    }

    boolean selected = item.g();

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
      item.e(!selected);
      // set the view selected
      v.setSelected(!selected);
      // notify the selection listener
      if (selectionListener != null) {
        // Only the view branch notifies the listener directly; the list branch relies on
        // selectPosition and deselectPosition to do it.
        selectionListener.a(item, !selected);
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
    // Uses n.b_2 as the Set, a set of items ordered by adapter traversal order.
    final Set<Item> selected = new n.b_2<>();
    fastAdapter.K0(new a_2<Item>() {
      @Override
      public boolean a(c_2<Item> adapter, int parentPosition, Item item, int position) {
        if (item.g()) {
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
    final Set<Integer> selections = new n.b_2<>();
    // Walks every position up to z(), so the cost grows with the adapter size, not with the number
    // of selections.
    int size = fastAdapter.z();
    // we have to check every item in the adapter
    for(int i = 0; i < size; i++) {
      if (fastAdapter.q0(i).g()) {
        selections.add(i);
      }
    }
    // finally we return the list
    return selections;
  }

  @Override
  public void a(int position, int itemCount) { }

  @Override
  public void b(CharSequence constraint) { }

  @Override
  public boolean c(View v, MotionEvent event, int position, b_2<Item> fastAdapter, Item item) {
    // Touch events are never consumed here.
    return false;
  }

  @Override
  public void d(int position, int itemCount) { }

  @Override
  public void e() { }

  @Override
  public void g(int position, int itemCount, @Nullable Object payload) {

  }

  @Override
  public d_2<Item> h(b_2<Item> fastAdapter) {
    // Returns null instead of this; callers must not chain on the result.
    this.fastAdapter = fastAdapter;
    return null;
  }

  @Override
  public void j(List<Item> filteredCollection, boolean method) {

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
  public boolean i(View v, int position, b_2<Item> fastAdapter, Item item) {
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
  public boolean l(View v, int position, b_2<Item> fastAdapter, Item item) {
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
    fastAdapter.K0(new a_2<Item>() {
      @Override
      public boolean a(c_2<Item> adapter, int parentPosition, Item item, int position) {
        deselect(item);
        // return false to keep going through the items
        return false;
      }
      // go through all items of the adapter
    }, false);

    // One full refresh after the traversal, because deselect(item) passes -1 and so notifies no
    // single position.
    fastAdapter.E();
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
    Item item = fastAdapter.q0(position);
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
    item.e(false);
    // remove from selections list
    if (iterator != null) {
      // Called before any notification so the caller's iterator stays in step with the selections
      // being removed.
      iterator.remove();
    }
    // find the position of the item
    if (position >= 0) {
      // notify drawerItem change
      fastAdapter.F(position);
    }
    // notify listener
    if (selectionListener != null) {
      selectionListener.a(item, false);
    }
  }


  /**
   * deselect the given items
   *
   * @param selections the items which should be deselected
   */
  public void deselectItems(final Set<Item> selections) {

    fastAdapter.K0(new a_2<Item>() {
      @Override
      public boolean a(c_2<Item> adapter, int parentPosition, Item item, int position) {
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
    // x0 resolves the global position to the owning adapter and item; either may be missing, and
    // then nothing is selected.
    final b_2.e_2<Item> rel = fastAdapter.x0(position);
    if (rel != null) {
      Item item = rel.b;
      if (item != null) {
        selectItem(rel.a, item, position, fireEvent, onlySelect);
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
  public void selectItem(c_2<Item> adapter, Item item, int position, boolean fireEvent, boolean onlySelect) {
    // if this is not selectable return
    if (onlySelect && !item.b()) {
      // onlySelect false selects even items that report themselves unselectable.
      return;
    }
    // set this item to be selected
    item.e(true);
    // notify the change of the item
    fastAdapter.F(position);

    if (selectionListener != null) {
      selectionListener.a(item, true);
    }

    // call the onClick listener
    if (fastAdapter.s0() != null && fireEvent) {
      // The click listener gets a null view because this selection is programmatic.
      fastAdapter.s0().a(null,  adapter, item, position);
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
    fastAdapter.K0(new a_2<Item>() {
      @Override
      public boolean a(c_2<Item> adapter, int parentPosition, Item item, int position) {
        if (item.a() == id) {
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
  public void k(@Nullable Bundle savedInstanceState, String prefix) {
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
  public void f(@Nullable Bundle savedInstanceState, String prefix) {
    if (savedInstanceState == null) {
      return;
    }

    Set<Item> selections = fastAdapter.y0();
    // Ids are written in the iteration order of the set from y0; duplicates are kept as they are.
    long ids[] = new long[selections.size()];
    int pos = 0;
    for (Item selection : selections) {
      ids[pos] = selection.a();
      pos++;
    }

    savedInstanceState.putLongArray("bundle_selections" + prefix, ids);
  }
}
