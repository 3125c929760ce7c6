/*
 * Abstract base that stores six views of the noticeboard layout and declares no variables, so code
 * using it drives each view directly. Besides the switch, the update time, the refresh layout, the
 * list and the empty text, it keeps the frame container that holds the list. Every field is final
 * and assigned once in the constructor, after the binding component, root and local field count go
 * to the library base.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.github.curioustechizen.ago.RelativeTimeTextView;

/**
 * Base of the noticeboard: the filter switch, the time of the last update, and the list under a pull-to-refresh with its empty text.
 */
public abstract class NoticeboardBinding extends ViewDataBinding {

    @NonNull
    public final SwitchCompat filterBacheca;

    @NonNull
    public final RelativeTimeTextView lastUpdate;

    @NonNull
    public final SwipeRefreshLayout swipeToRefresh;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView noBacheca;

    /**
     * The views arrive in field order, and the constructor assigns each to its field without any
     * check.
     */
    protected NoticeboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwitchCompat filterBacheca,
            RelativeTimeTextView lastUpdate,
            SwipeRefreshLayout swipeToRefresh,
            FrameLayout container,
            RecyclerView recyclerView,
            TextView noBacheca) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterBacheca = filterBacheca;
        this.lastUpdate = lastUpdate;
        this.swipeToRefresh = swipeToRefresh;
        this.container = container;
        this.recyclerView = recyclerView;
        this.noBacheca = noBacheca;
    }
}
