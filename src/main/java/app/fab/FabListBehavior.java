package app.fab;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapter.SectionAdapter;

/**
 * Toggles the FAB on scroll only while the adapter mode is 0.
 */
public class FabListBehavior extends FabScrollListener {

    private SectionAdapter<?> adapter;

    public FabListBehavior(FloatingActionButton fab, SectionAdapter<?> adapter) {
        super(fab);
        this.adapter = adapter;
    }

    @Override
    protected boolean isEnabled() {
        return adapter.getMode() == 0;
    }

}
