/*
 * Abstract binding base for a screen with a floating add button, a title, a recycler view and an
 * included layout binding; the constructor stores each of them in a public final field once
 * ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FabListBinding extends ViewDataBinding {
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;
    /**
     * This holds the binding of an included layout, not a view.
     */
    public final RootLayoutBinding includedList ;
    public final android.widget.TextView titleText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FabListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton addButton
        , app.databinding.RootLayoutBinding includedList 
        , android.widget.TextView titleText
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.includedList  = includedList ;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }
}
