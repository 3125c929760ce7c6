/*
 * Concrete binding for a list row that shows a component's name as a title above a RecyclerView.
 * The component arrives through setComponent or variable id 10, which marks flag 0x1 and requests
 * a rebind; invalidateAll sets 0x2. executeBindings copies and clears the flags, then picks the
 * title: the component name when a component is set, otherwise the string resource R.string.altro.
 * The RecyclerView is only located by id and handed to the parent binding; nothing here binds data
 * into it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.components.Component;

public class ComponentItemBinding extends ComponentListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the view with id recycler_view to slot 2, which the constructor passes to the parent as
     * the RecyclerView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    // views

    @NonNull
    private final TextView titleView;

    /**
     * Bit 0x1 means a new component and 0x2 a full invalidation; 0x4 and 0x8 are only added to the
     * local copy inside executeBindings.
     */
    private long dirtyFlags = -1L;

    public ComponentItemBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // Three slots: 0 is the root LinearLayout and 1 the tagged title, both found by tag, and 2
        // is the recycler found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ComponentItemBinding(final DataBindingComponent bindingComponent, final View root,
                                 final Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0],
                (RecyclerView) bindings[2]);
        // container is the parent's field, set from slot 0 by the super call just above.
        container.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (10 == variableId) {
            setComponent((Component) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setComponent(@Nullable Component component) {
        this.component = component;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1; the 0x3 mask still makes the next pass rebind
            // everything.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean componentNotNull;
        String componentComponentName;
        final Component component = this.component;
        String titleText;

        componentNotNull = false;
        componentComponentName = null;
        titleText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            componentNotNull = (component) != (null);
            // 0x8 records that a component exists and its name must be read; 0x4 records that the
            // fallback label applies.
            if ((dirtyFlags & 0x3L) != 0) {
                if (componentNotNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        // A component whose name is null still takes the non-null branch, so the title becomes
        // empty rather than showing the fallback label.
        if ((dirtyFlags & 0x8L) != 0 && component != null) {
            componentComponentName = component.getComponentName();
        }

        // Example: after construction with no component the flags are 0x2, componentNotNull is
        // false, 0x4 is added, and the title reads the R.string.altro text.
        if ((dirtyFlags & 0x3L) != 0) {
            // fall back to a generic label when no component is bound
            titleText = componentNotNull ? componentComponentName : titleView.getResources().getString(R.string.altro);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleView, titleText);
        }
    }

}
