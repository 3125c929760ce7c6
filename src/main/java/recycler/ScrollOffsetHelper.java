package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * How far a list has been scrolled from its top, in pixels.
 */
public final class ScrollOffsetHelper {

    private final RecyclerView recyclerView;

    public ScrollOffsetHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Returns 0 when the list is at its top, and grows as it scrolls down.
     */
    public int compute() {
        return recyclerView.computeVerticalScrollOffset();
    }
}
