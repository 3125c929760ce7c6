/*
 * Concrete binding that shows one Component as a tinted icon plus its name text. Setting the
 * component through setComponent, or through setVariable with id 10, marks bit 0x1 dirty and asks
 * for a rebind, while invalidateAll resets the flags to 0x2. executeBindings takes and clears the
 * flags under the lock. If either bit is set, it reads the name and a color for the component and
 * pushes them into the icon and the text view. Its onFieldChange always returns false, so
 * observed-field changes never trigger work here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import eu.dalmelia.classevivadocente.models.components.Component;
import utils.ComponentColors;

public class ComponentIconBinding extends GradesLegendItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views

    @NonNull
    private final LinearLayout iconContainer;

    @NonNull
    private final AppCompatImageView iconView;

    @NonNull
    private final TextView nameView;

    /**
     * Bit 0x1 marks a new component and 0x2 a full invalidation. The -1 start is replaced by 0x2
     * when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ComponentIconBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // mapBindings walks the inflated root and fills a 3-slot array. With no includes and no id
        // table, every slot comes from the layout's binding tags; the private constructor reads
        // them as container, icon and name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ComponentIconBinding(final DataBindingComponent bindingComponent, final View root,
                                 final Object[] bindings) {
        super(bindingComponent, root, 0
        );
        iconContainer = (LinearLayout) bindings[0];
        // Clears the binding tag the layout placed on the view once the view has been captured in
        // its field.
        iconContainer.setTag(null);
        iconView = (AppCompatImageView) bindings[1];
        iconView.setTag(null);
        nameView = (TextView) bindings[2];
        nameView.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the views are filled even if no component is ever
        // set; a null component then yields empty text and the color returned for null.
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
        // 10 is the id this binding answers to for the component; any other id returns false and
        // stores nothing.
        if (10 == variableId) {
            setComponent((Component) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setComponent(@Nullable Component component) {
        // The field is written before the dirty bit is raised, so the pass triggered by
        // requestRebind reads the new value.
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
            // Overwrites rather than ORs, so a pending 0x1 is dropped, but the 0x3 mask in
            // executeBindings still matches.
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
            // Taking and zeroing the flags under the lock means a setter that runs during this
            // pass raises fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Component component = this.component;
        int color;
        String componentComponentNameNullValue;

        color = 0;
        componentComponentNameNullValue = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (component != null) {
                    // read component.getComponentName()
                    componentComponentNameNullValue = component.getComponentName();
                }

                // Runs even when component is null, so ComponentColors.getColor receives null in
                // that case.
                color = ComponentColors.getColor(getRoot().getContext(), component);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // setImageTintList needs API 21; on older builds the icon keeps its untinted image.
            if (getBuildSdkInt() >= 21) {
                iconView.setImageTintList(Converters.convertColorToColorStateList(color));
            }
            TextViewBindingAdapter.setText(nameView, componentComponentNameNullValue);
        }
    }

}
