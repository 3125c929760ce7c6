/*
 * Concrete binding that shows one ISharedWith value as an icon in a circular avatar and a name in
 * a text view. The value arrives through setSharedWith or variable id 30, which marks flag 0x1;
 * invalidateAll marks 0x2. executeBindings fetches the name and a context-based icon only when the
 * stored value is non-null, and writes both to the views whenever either flag is set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import de.hdodenhof.circleimageview.CircleImageView;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.didattica.DidatticaAction;
import eu.dalmelia.classevivadocente.models.didattica.ISharedWith;

public class SharedWithItemBindingImpl extends SharedWithItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The view with id remove fills slot 3 and goes to the parent constructor as an image view;
     * slots 0 to 2 come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.remove, 3);
    }

    // views

    @NonNull
    private final FrameLayout removeContainer;

    private long dirtyFlags = -1L;

    public SharedWithItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        // Four slots: 0 the FrameLayout root, 1 avatar, 2 name, 3 the remove image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SharedWithItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                      final Object[] bindings) {
        // The arguments follow the parent constructor's order, so the slots go in as 1, 3, 2.
        super(bindingComponent, root, 0,
                (CircleImageView) bindings[1],
                (AppCompatImageView) bindings[3],
                (TextView) bindings[2]);
        // avatar and name are parent fields assigned by the super call, so their tags can be
        // cleared here.
        avatar.setTag(null);
        removeContainer = (FrameLayout) bindings[0];
        removeContainer.setTag(null);
        name.setTag(null);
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
        // Id 30 is the sharedWith variable; any other id returns false.
        if (30 == variableId) {
            setSharedWith((ISharedWith) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSharedWith(@Nullable ISharedWith sharedWith) {
        this.sharedWith = sharedWith;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1; the 0x3 mask still makes the next pass rebind both
            // views.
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
            // Taking and zeroing the flags under the lock lets a setter that runs during this pass
            // queue a fresh one.
            this.dirtyFlags = 0;
        }
        final DidatticaAction sharedWith = this.sharedWith;
        String sharedWithGetName;
        Drawable sharedWithGetIcon;

        sharedWithGetName = null;
        sharedWithGetIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null value leaves both locals null, so the avatar's drawable is cleared and
                // the name shows empty.
                if (sharedWith != null) {
                    // read sharedWith.getName()
                    sharedWithGetName = sharedWith.getName();
                    // read sharedWith.getIcon(getRoot().getContext())
                    sharedWithGetIcon = sharedWith.getIcon(getRoot().getContext());
                }
        }


        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are rewritten on any flagged pass, including a full invalidation with an
            // unchanged value.
            ImageViewBindingAdapter.setImageDrawable(avatar, sharedWithGetIcon);
            TextViewBindingAdapter.setText(name, sharedWithGetName);
        }
    }

}
