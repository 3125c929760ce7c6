/*
 * Concrete binding for one grade row. It takes a Grade (variable id 17, flag 0x1) and fills a
 * tinted icon, the display value, the test label, a formatted date, and a notes text that is
 * hidden when the grade has no notes. invalidateAll sets flag 0x2. executeBindings copies and
 * clears the flags, reads each grade property once under the 0x3 mask, derives the date text and
 * the notes visibility, then writes all five views in one block. A null grade leaves the value,
 * test and notes texts null, the tint color 0, the notes hidden, and the date formatted from 0
 * milliseconds.
 */
package app.databinding;

import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Grade;

import java.util.Date;

public class GradeItemBindingImpl extends GradeItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only slot 6 is located by id; slots 0 to 5 come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.linearLayout, 6);
    }

    // views

    @NonNull
    private final RelativeLayout gradeLayout;

    @NonNull
    private final TextView displayValueView;

    @NonNull
    private final TextView gradeTestView;

    @NonNull
    private final TextView timeView;

    @NonNull
    private final TextView notesView;

    private long dirtyFlags = -1L;

    public GradeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root layout, 1 icon, 2 to 5 the four texts, 6 the inner LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GradeItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                 final Object[] bindings) {
        // Slots 1 and 6 go to the parent, which exposes slot 1 as icon.
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[1],
                (LinearLayout) bindings[6]);
        icon.setTag(null);
        gradeLayout = (RelativeLayout) bindings[0];
        gradeLayout.setTag(null);
        displayValueView = (TextView) bindings[2];
        displayValueView.setTag(null);
        gradeTestView = (TextView) bindings[3];
        gradeTestView.setTag(null);
        timeView = (TextView) bindings[4];
        timeView.setTag(null);
        notesView = (TextView) bindings[5];
        notesView.setTag(null);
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
        // Id 17 is the grade variable; any other id returns false.
        if (17 == variableId) {
            setGrade((Grade) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGrade(@Nullable Grade grade) {
        this.grade = grade;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1; the 0x3 mask still makes the next pass rebind every
            // view.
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
        boolean hasNotes;
        int gradeColor;
        long dateMillis;
        String notesForFamily;
        String displayValue;
        String gradeTest;
        Date evtDate;
        final Grade grade = this.grade;
        int notesVisibility;
        String dateText;

        hasNotes = false;
        gradeColor = 0;
        notesForFamily = null;
        displayValue = null;
        gradeTest = null;
        notesVisibility = 0;
        evtDate = null;
        dateText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // All reads sit behind one null check, so a null grade keeps each initial default
                // set above.
                if (grade != null) {
                    // read grade.getColor(getRoot().getContext())
                    gradeColor = grade.getColor(getRoot().getContext());

                    // read grade.getNotesForFamily()
                    notesForFamily = grade.getNotesForFamily();
                    // read grade.getDisplayValue()
                    displayValue = grade.getDisplayValue();
                    // read grade.getGradeTest()
                    gradeTest = grade.getGradeTest();
                    // read grade.getEvtDate()
                    evtDate = grade.getEvtDate();
                    // read grade.hasNotes()
                    hasNotes = grade.hasNotes();
                }
            // 0x8 records that notes exist and 0x4 that they don't; only the local copy of the
            // flags changes.
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasNotes) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

                // read evtDate?.time
                dateMillis = (evtDate) != (null) ? (evtDate.getTime()) : 0L;
                // read hasNotes ? View.VISIBLE : View.GONE
                notesVisibility = hasNotes ? View.VISIBLE : View.GONE;
            // With no event date, dateMillis is 0, so the text is the date DateUtils formats for
            // that instant rather than an empty string. Only FORMAT_SHOW_DATE is passed, so the
            // time of day is left out.
            dateText = DateUtils.formatDateTime(getRoot().getContext(), dateMillis, DateUtils.FORMAT_SHOW_DATE);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // setImageTintList needs API 21; on older builds the icon stays untinted.
            if (getBuildSdkInt() >= 21) {
                icon.setImageTintList(Converters.convertColorToColorStateList(gradeColor));
            }
            TextViewBindingAdapter.setText(displayValueView, displayValue);
            TextViewBindingAdapter.setText(gradeTestView, gradeTest);
            TextViewBindingAdapter.setText(timeView, dateText);
            TextViewBindingAdapter.setText(notesView, notesForFamily);
            // GONE also removes the notes view's space from the layout; its text is still updated
            // while hidden.
            this.notesView.setVisibility(notesVisibility);
        }
    }

}
