/*
 * Abstract binding for a list screen that exposes as final fields a container, a fast scroller,
 * two recycler views, a text view named emptyText and a progress bar. All of them are supplied
 * once through the constructor, and no bound variables are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.fastscroller.FastScroller;

public abstract class FastScrollerListBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final FastScroller fastScroller;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    /**
     * ContentLoadingProgressBar delays showing and hiding, which avoids a flash on short loads.
     */
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView scrollList;
    protected FastScrollerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, FastScroller fastScroller, RecyclerView recyclerView
        , TextView emptyText, ContentLoadingProgressBar progressBar, RecyclerView scrollList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.fastScroller = fastScroller;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.scrollList = scrollList;
    }
}
