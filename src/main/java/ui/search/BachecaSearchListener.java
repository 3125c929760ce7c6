/*
 * Forwards search text from a SearchView to several FlexibleAdapters and refilters each one as the
 * user types or submits.
 */
package ui.search;

import androidx.appcompat.widget.SearchView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class BachecaSearchListener implements SearchView.OnQueryTextListener {
    private FlexibleAdapter[] listeners;

    public BachecaSearchListener(FlexibleAdapter... adapters) {
        this.listeners = adapters;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        notifyListeners(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Each keystroke takes the same path as a submit, and true marks the event as handled.
        return onQueryTextSubmit(query);
    }

    public void notifyListeners(String query) {
        for (FlexibleAdapter sectionAdapter : this.listeners) {
            // Adapters whose filter already equals the query are skipped, which avoids a needless
            // refilter.
            if (sectionAdapter.hasNewFilter(query)) {
                sectionAdapter.setFilter(query);
                sectionAdapter.filterItems();
            }
        }
    }
}
