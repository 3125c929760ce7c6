/*
 * Scroll listener that hides and shows the FAB only while the adapter's mode is 0; in any other
 * mode, scrolling leaves the FAB as it is.
 */
package app.fab;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class FabListBehavior extends FabScrollListener {

    private FlexibleAdapter<?> adapter;

    public FabListBehavior(FloatingActionButton fab, FlexibleAdapter<?> adapter) {
        super(fab);
        this.adapter = adapter;
    }

    @Override
    protected boolean isEnabled() {
        return adapter.getMode() == 0;
    }

}
