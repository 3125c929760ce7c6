/*
 * Hides the FAB when a RecyclerView scrolls with positive dy and shows it for any other dy,
 * including 0. onScrolled is final, so subclasses change behavior by overriding isEnabled, which
 * gates the whole reaction, and showFab or hideFab.
 */
package app.fab;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabScrollListener extends RecyclerView.OnScrollListener {

    private FloatingActionButton fab;

    public FabScrollListener(FloatingActionButton fab) {
        this.fab = fab;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (isEnabled()) {
            if (dy > 0) {
                hideFab();
            } else {
                showFab();
            }
        }
        super.onScrolled(recyclerView, dx, dy);
    }

    protected void showFab() {
        fab.show();
    }

    protected void hideFab() {
        fab.hide();
    }

    protected boolean isEnabled() {
        return true;
    }

}
