/*
 * Static helpers that describe RecyclerView state as text and measure the scroll offset.
 */
package util;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ScrollOffsetHelper;

public final class RecyclerUtils {
    /**
     * Returns "null" for a null argument instead of throwing.
     */
    public static String typeName(Object o) {
        return o == null ? "null" : o.getClass().getSimpleName();
    }

    /**
     * A new helper is built on each call, so nothing is cached between calls.
     */
    public static int computeOffset(RecyclerView recyclerView) {
        ScrollOffsetHelper helper = new ScrollOffsetHelper(recyclerView);
        return helper.compute();
    }

    @SuppressLint("SwitchIntDef")
    public static String scrollStateName(int scrollState) {
        switch (scrollState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                return "SINGLE";
            case RecyclerView.SCROLL_STATE_SETTLING:
                return "MULTI";
            default:
                return "IDLE";
        }
    }
}
