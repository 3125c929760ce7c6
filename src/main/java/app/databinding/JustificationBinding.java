/*
 * Shows the begin and end dates of a Justification as numeric dates with the year. The two
 * TextViews sit in a RelativeLayout row that also holds an arrow image and a justify button.
 * setVariable with id 31, or setJustification, stores the justification, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets 0x2. When either bit is set, executeBindings takes
 * and clears the bits, formats both dates with DateUtils using the root view's context, and writes
 * them.
 */
package app.databinding;

import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Justification;

import java.util.Date;

public class JustificationBinding extends JustificationBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the arrow and the button are mapped by id, to slots 3 and 4; the two date TextViews
        // come from slots 1 and 2, and the constructor clears their tags along with the root's.
        sViewsWithIds.put(R.id.arrow, 3);
        sViewsWithIds.put(R.id.justify, 4);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public JustificationBinding(final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private JustificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (TextView) bindings[2]
                , (Button) bindings[4]
                , (TextView) bindings[1]
        );
        this.endText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.beginText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x2 alone passes the mask 0x3 in executeBindings, so both dates
            // are rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setJustification((Justification) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setJustification(Justification Justification) {
        this.justification = Justification;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Justification Justification = this.justification;
        Date justificationEvtDateBegin = null;
        String beginDateText = null;
        String endDateText = null;

        // With no justification set, both times fall to 0 and both texts show the epoch day: 1
        // January 1970 in UTC, which appears as 31 December 1969 in zones behind UTC.
        if ((dirtyFlags & 0x3L) != 0) {
            Date justificationEvtDateEnd;
            if (Justification != null) {
                justificationEvtDateBegin = Justification.getEvtDateBegin();
                justificationEvtDateEnd = Justification.getEvtDateEnd();
            } else {
                justificationEvtDateEnd = null;
            }
            // a missing date is shown as the epoch
            long beginTime = justificationEvtDateBegin != null ? justificationEvtDateBegin.getTime() : 0L;
            long endTime = justificationEvtDateEnd != null ? justificationEvtDateEnd.getTime() : 0L;
            // The flags give a numeric date with the year, so the order and separators of the text
            // follow the device locale.
            beginDateText = DateUtils.formatDateTime(getRoot().getContext(), beginTime, DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
            endDateText = DateUtils.formatDateTime(getRoot().getContext(), endTime, DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Both texts are written together, so a change to either date redraws both.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endText, endDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.beginText, beginDateText);
        }
    }
}
