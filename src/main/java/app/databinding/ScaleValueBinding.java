/*
 * Concrete binding for a scale value item: a ScaleValue supplies the text shown in valueText, and
 * a highlighted flag chooses the icon's tint. Bit 1 marks the value, bit 2 the flag and bit 4 a
 * full refresh. executeBindings copies and clears these bits under the lock, then updates the text
 * only for 0x5 and the tint only for 0x6. Both setters store the value, mark a bit, notify with
 * their id and request a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.ScaleValue;

public class ScaleValueBinding extends ScaleValueBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No views are looked up by id; all three slots are filled from the layout's binding tags.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final FrameLayout container;
    private final TextView valueText;
    private long dirtyFlags = -1;

    public ScaleValueBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @Override
    public void setHighlighted(Boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized(this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setScaleValue(ScaleValue ScaleValue) {
        this.scaleValue = ScaleValue;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String javaLangStringScaleValueDisplayValue = null;
        eu.dalmelia.classevivadocente.models.ScaleValue scaleValue = this.scaleValue;
        int colorMd9600Md9600 = 0;
        java.lang.Boolean highlighted = this.highlighted;

        // A null scaleValue leaves the text null, which empties valueText.
        if ((dirtyFlags & 0x5) != 0) {



                if (scaleValue != null) {
                    // read ScaleValue.displayValue
                    javaLangStringScaleValueDisplayValue = scaleValue.getDisplayValue();
                }
        }
        // A null highlighted value unboxes to false, so the tint is md_grey_600 unless the flag is
        // TRUE, which picks md_blue_600. Both colors are resolved through the icon's resources.
        if ((dirtyFlags & 0x6) != 0) {

                // read safeUnbox(Highlighted)
                boolean HighlightedJavaLangBooleanFalse = false;
                // read safeUnbox(Highlighted)
                HighlightedJavaLangBooleanFalse = ViewDataBinding.safeUnbox(highlighted);
            if((dirtyFlags & 0x6) != 0) {
                if(HighlightedJavaLangBooleanFalse) {
                        dirtyFlags |= 0x10;
                }
                else {
                        dirtyFlags |= 0x8;
                }
            }


                // read safeUnbox(Highlighted) ? @color/md_blue_600 : @color/md_grey_600
                colorMd9600Md9600 = HighlightedJavaLangBooleanFalse ? getColorFromResource(this.icon, R.color.md_blue_600) : getColorFromResource(this.icon, R.color.md_grey_600);
        }
        if ((dirtyFlags & 0x6) != 0) {

            // setImageTintList exists only from API 21, so on older devices the highlight has no
            // effect on the icon.
            if (getBuildSdkInt() >= 21) {

                this.icon.setImageTintList(Converters.convertColorToColorStateList(colorMd9600Md9600));
            }
        }
        if ((dirtyFlags & 0x5) != 0) {

            TextViewBindingAdapter.setText(this.valueText, javaLangStringScaleValueDisplayValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 4, which both the 0x5 and 0x6 masks include, so the text and the tint are
            // recomputed together.
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 54 and 20 are the ones the setters pass to notifyPropertyChanged. Any other id
        // returns false.
        if (54 == variableId) {
            setScaleValue((eu.dalmelia.classevivadocente.models.ScaleValue) variable);
        }
        else if (20 == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ScaleValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the icon handed to the base class, while slots 0 and 2 are kept here as the
        // container and the value text.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]
        );
        this.icon.setTag((Object) null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag((Object) null);
        this.valueText = (TextView) bindings[2];
        this.valueText.setTag((Object) null);
        this.setRootTag(root);
        // Runs after the tags are cleared and the fields are assigned, so the queued first rebind
        // finds every view in place.
        this.invalidateAll();
    }

}
