/*
 * Binds a Note to a list row that shows its class as a name followed by the division in
 * parentheses, the student's name, a type label and an optional event text. setNote stores the
 * note, sets dirty bit 0x1 and requests a rebind. executeBindings reads the note's class, student,
 * text and type in one pass and writes all five views together. The event text view is hidden when
 * the text is null or empty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NoteItemBinding extends NoteItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No views are found by ID; all five slots, from 0 for the root through 4 for the event text,
     * come from the layout's binding tags.
     */
    private static final SparseIntArray viewIds = null;
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView eventTextView;

    public NoteItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are five slots: 0 is the root layout, 4 is the event text, and slots 1 to 3 are
        // passed to the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private NoteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.classNameView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.eventTextView = (android.widget.TextView) bindings[4];
        this.eventTextView.setTag(null);
        this.studentNameView.setTag(null);
        this.typeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 39 is the note variable ID; any other ID returns false.
        if (39 == variableId) {
            setNote((eu.dalmelia.classevivadocente.models.Note) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNote(eu.dalmelia.classevivadocente.models.Note Note) {
        this.note = Note;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setNote call during binding is kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.dalmelia.classevivadocente.models.Note note = this.note;
        eu.dalmelia.classevivadocente.models.Classe noteClasse = null;
        eu.dalmelia.classevivadocente.models.student.Student noteStudent = null;
        java.lang.String classCode = null;
        java.lang.String className = null;
        java.lang.String studentFullName = null;
        boolean noteEvtTextNotNull = false;
        boolean noteEvtTextNotEmpty = false;
        java.lang.String noteEvtText = null;
        int noteType = 0;
        int EventTextViewVisibleGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null note the class, student and text all stay null, and the reads below
                // are skipped.
                if (note != null) {
                    // read note.getClasse()
                    noteClasse = note.getClasse();
                    // read note.getStudent()
                    noteStudent = note.getStudent();
                    // read note.getEvtText()
                    noteEvtText = note.getEvtText();
                    // read note.getType()
                    noteType = note.getType();
                }


                if (noteClasse != null) {
                    // read note.getClasse().getName()
                    className = noteClasse.getName();
                    // read note.getClasse().getMiurDivision()
                    classCode = noteClasse.getMiurDivision();
                }


                if (noteStudent != null) {
                    // read note.getStudent().getName()
                    studentFullName = noteStudent.getName();
                }

            // Builds the label as name, " (", code and ")", so a name of "4B" and a code of "X1"
            // give "4B (X1)".
            className = className + " (";
            className = className + classCode;
            className = className + ")";
            // 0x20 marks non-null text and 0x10 marks null text; these bits live only in the local
            // snapshot and are never stored back.
            noteEvtTextNotNull = (noteEvtText) != (null);
            if(noteEvtTextNotNull) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // the event text is shown only when it is present and not empty
        noteEvtTextNotEmpty = (dirtyFlags & 0x20L) != 0 && (noteEvtText != null ? noteEvtText.length() : 0) > (0);
        if((dirtyFlags & 0x3L) != 0) {
            // Null text forces the not-empty result to false, so null and "" both end with 8
            // (GONE), while "Late" keeps the default 0 (VISIBLE).
            if (!noteEvtTextNotNull) {
                noteEvtTextNotEmpty = false;
            }
            if(noteEvtTextNotEmpty) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            if (!noteEvtTextNotEmpty) {
                EventTextViewVisibleGONE = 8;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classNameView, className);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventTextView, noteEvtText);
            this.eventTextView.setVisibility(EventTextViewVisibleGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.studentNameView, studentFullName);
            // The type is passed as an int, which TextView.setText treats as a string resource ID.
            this.typeView.setText(noteType);
        }
    }
    // dirty flag; 0x1L note, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
