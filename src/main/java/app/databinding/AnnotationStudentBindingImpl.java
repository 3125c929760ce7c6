/*
 * Binds a Note to its row. The constructor maps the layout's tagged views into five slots: the
 * root LinearLayout, then the icon, date, author and text views. setNote marks a dirty bit and
 * asks for a rebind. The framework later calls executeBindings, which takes and clears the flags
 * under the lock and then writes the date, author and text. Only the shared lock guards
 * mDirtyFlags, so the setter and the binding pass can run on different threads without losing a
 * change.
 */
package app.databinding;

import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.dalmelia.classevivadocente.models.Note;

/**
 * Shows the note's date, author and text.
 */
public class AnnotationStudentBindingImpl extends AnnotationStudentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AnnotationStudentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a five-slot array, indexed by each view's binding
        // tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AnnotationStudentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags only serve to find the views; they are cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.statusIcon.setTag(null);
        this.dateText.setTag(null);
        this.authorText.setTag(null);
        this.noteText.setTag(null);
        // Stores this binding on the root view so it can be found again from the view.
        setRootTag(root);
        // Schedules the first pass so the views are filled even if setNote is never called.
        invalidateAll();
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 note and 0x2 rebinds all.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The only id accepted; any other id returns false, so the caller knows this layout has no
        // such variable.
        if (39 == variableId) {
            setNote((Note) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNote(@Nullable Note Note) {
        // The field is written before the flag is set, so the binding pass that sees the bit also
        // sees the new note.
        this.mNote = Note;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable accepts, so observers of that property are told.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The note is not observed field by field, so no field change ever forces a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset together under the lock. A setNote during the pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Note note = mNote;

        // 0x3 covers both causes. For example, a fresh binding given a note has 0x2 | 0x1 = 0x3,
        // and the text is written once.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String date = null;
            java.lang.String authorName = null;
            java.lang.String evtText = null;
            // A null note leaves all three strings null, which clears the texts.
            if (note != null) {
                // read note.evtDate, note.authorName and note.evtText
                if (note.getEvtDate() != null) {
                    // The date is turned from milliseconds into a localised day, month and year; a
                    // null date clears the view.
                    date = DateUtils.formatDateTime(getRoot().getContext(), note.getEvtDate().getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
                }
                authorName = note.getAuthorName();
                evtText = note.getEvtText();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, authorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, evtText);
        }
    }
}
