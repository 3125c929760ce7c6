/*
 * Binds a note form to five variables, a Note, a Classe, a Date, a Student and a show-hints flag,
 * plus an included upload-data section. Each setter stores its value, sets its own bit in
 * mDirtyFlags, notifies its property id and requests a rebind. executeBindings then copies and
 * clears the flags and updates only the view groups whose mask matches a set bit. The note selects
 * the checked colour radio, the switch state and the input text; the hints flag shows the upload
 * area and disables the inputs; the student, class and date fill the header texts.
 */
package app.databinding;

import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Note;
import eu.dalmelia.classevivadocente.models.student.Student;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.Date;

public class NoteDetailBinding2 extends GradeFormBindingBase  {

    /**
     * Records which slot of the 20-entry bindings array holds the included upload-data layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expressions to their slot in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView1;
    private final LinearLayout mboundView2;
    private final LinearLayout mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    /**
     * Bits of pending change: 1 for the upload include, 2 for show-hints, 4 note, 8 date, 16
     * class, 32 student and 64 for everything. The -1 start marks all bits dirty until the
     * constructor's invalidateAll sets 64.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The include sits inside view slot 1, which becomes mboundView1, and its binding is
        // stored at slot 18, which the constructor casts to FormSectionBinding.
        sIncludes.setIncludes(1, new String[]{"layout_upload_data"}, new int[]{18}, new int[]{R.layout.layout_upload_data});
        sViewsWithIds = new SparseIntArray();
        // R.id.list is only looked up, not bound, and lands in slot 19 as the RecyclerView.
        sViewsWithIds.put(R.id.list, 19);
    }

    public NoteDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills a 20-slot array with the tagged views,
        // the id-mapped list and the included binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private NoteDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the included upload binding, which
        // onFieldChange handles. Each slot is cast to the type the superclass constructor takes,
        // and slot 0 is the root CoordinatorLayout.
        super(bindingComponent, root, 1, (RadioButton) bindings[13], (SegmentedGroup) bindings[11], (TextView) bindings[9], (SwitchCompat) bindings[10], (RadioButton) bindings[12], (RecyclerView) bindings[19], (CoordinatorLayout) bindings[0], (RadioButton) bindings[15], (RadioButton) bindings[16], (EditText) bindings[17], (FormSectionBinding) bindings[18], (RadioButton) bindings[14]);
        // Clearing the tags removes the markers that mapBindings read, so they are not left on the
        // views.
        this.firstRadio.setTag(null);
        this.segmentedGroup.setTag(null);
        this.titleText.setTag(null);
        this.hintSwitch.setTag(null);
        this.secondRadio.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.thirdRadio.setTag(null);
        this.fourthRadio.setTag(null);
        this.titleInput.setTag(null);
        // Registers uploadData as a binding contained in this one, so the include is tracked
        // together with it.
        setContainedBinding(this.uploadData);
        this.fifthRadio.setTag(null);
        // Links the root view back to this binding so that DataBindingUtil.getBinding can find it
        // from the view.
        setRootTag(root);
        // Replaces the -1 start value with the all-groups bit and schedules the first full bind.
        invalidateAll();
    }

    /**
     * Handles changes of the included binding, observed as local field 0. Only fieldId 0, a
     * whole-object change, marks bit 1 dirty; any other property id is reported as unhandled.
     */
    private boolean updateUploadState(FormSectionBinding uploadState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setNote(Note note) {
        this.note = note;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setClasse(Classe classe) {
        this.classe = classe;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setDate(Date date) {
        this.date = date;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setShowHints(Boolean showHints) {
        this.isEditable = showHints;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setStudent(Student student) {
        this.student = student;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean showHints = this.isEditable;
        Note note = this.note;
        Date date = this.date;
        Classe classe = this.classe;
        Student student = this.student;
        // Each bit of dirtyFlags marks a variable or a derived expression that has to be rebound
        long hintsFlags = dirtyFlags & 0x42L;
        int uploadDataVisibility;
        boolean fieldsEnabled;
        if (hintsFlags != 0L) {
            // safeUnbox turns a null flag into false, so a null showHints leaves the upload area
            // gone and the inputs enabled.
            boolean localHintsEnabled = ViewDataBinding.safeUnbox(showHints);
            if (hintsFlags != 0L) {
                dirtyFlags |= localHintsEnabled ? 1048576L : 524288L;
            }
            // With showHints true the upload frame becomes VISIBLE and fieldsEnabled false; with
            // false or null it is GONE and the inputs stay enabled.
            uploadDataVisibility = localHintsEnabled ? View.VISIBLE : View.GONE;
            fieldsEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!localHintsEnabled));
        } else {
            // These defaults are never applied, because the 0x42 block that uses them is skipped
            // in the same case.
            uploadDataVisibility = 0;
            fieldsEnabled = false;
        }
        long noteFlags = dirtyFlags & 0x44L;
        boolean hasNote;
        boolean noNote;
        if (noteFlags != 0L) {
            hasNote = note != null;
            noNote = note == null;
            if (noteFlags != 0L) {
                // With a note, the bits set here later let the blue, yellow, red, public, orange
                // and private-text getters run; without one those getters are skipped.
                if (hasNote) {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x4000L | 0x40000L | 0x400000L | 0x1000000L | 0x4000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x800L | 0x2000L | 0x20000L | 0x200000L | 0x800000L | 0x2000000L;
                }
            }
            // Bit 0x80 lets isGreen be read for an existing note, and 0x100 marks the case with no
            // note.
            if ((dirtyFlags & 0x44L) != 0L) {
                if (noNote) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            hasNote = false;
            noNote = false;
        }
        String dateText;
        if ((dirtyFlags & 0x48L) != 0L) {
            // A null date is formatted as time 0 rather than left blank, and the fixed flag value
            // chooses the DateUtils output style.
            long time = date != null ? date.getTime() : 0L;
            dateText = DateUtils.formatDateTime(getRoot().getContext(), time, 65556);
        } else {
            dateText = null;
        }
        String className;
        // Without a class, the class text is set to null and the view is cleared.
        if ((dirtyFlags & 0x50L) != 0L && classe != null) {
            className = classe.getClassName();
        } else {
            className = null;
        }
        long studentFlags = dirtyFlags & 0x60L;
        int studentVisibility;
        String textNameValue;
        int noStudentVisibility;
        // With a null student the name is null, mboundView3 is GONE and mboundView6 is VISIBLE; a
        // present student swaps the two visibilities and shows its name.
        if (studentFlags != 0L) {
            textNameValue = student != null ? student.getName() : null;
            boolean hasStudent = student != null;
            boolean noStudent = student == null;
            if (studentFlags != 0L) {
                dirtyFlags |= hasStudent ? 1024L : 512L;
            }
            if ((dirtyFlags & 0x60L) != 0L) {
                dirtyFlags |= noStudent ? 65536L : 32768L;
            }
            studentVisibility = hasStudent ? View.VISIBLE : View.GONE;
            noStudentVisibility = noStudent ? View.VISIBLE : View.GONE;
        } else {
            textNameValue = null;
            noStudentVisibility = 0;
            studentVisibility = 0;
        }
        // Each getter runs only when the note block above set its bit and the note is present;
        // otherwise the value falls back to false or null.
        boolean noteIsBlue = (dirtyFlags & 0x1000L) != 0L && note != null ? note.isBlue() : false;
        boolean noteIsRed = (dirtyFlags & 0x40000L) != 0L && note != null ? note.isRed() : false;
        String noteEvtPrivText = (dirtyFlags & 0x4000000L) != 0L && note != null ? note.getEvtPrivText() : null;
        boolean noteIsPublic = (dirtyFlags & 0x400000L) != 0L && note != null ? note.isPublic() : false;
        boolean noteIsGreen = (dirtyFlags & 0x80L) != 0L && note != null ? note.isGreen() : false;
        boolean noteIsYellow = (dirtyFlags & 0x4000L) != 0L && note != null ? note.isYellow() : false;
        boolean noteIsOrange = (dirtyFlags & 0x1000000L) != 0L && note != null ? note.isOrange() : false;
        long noteBindFlags = dirtyFlags & 0x44L;
        boolean yellowChecked;
        boolean publicChecked;
        boolean redChecked;
        boolean orangeChecked;
        String javaLangStringEmptyNoteEvtPrivText;
        if (noteBindFlags != 0L) {
            // Without a note the green option is selected by default
            if (noNote) {
                noteIsGreen = true;
            }
            if (!hasNote) {
                noteIsBlue = false;
            }
            yellowChecked = hasNote ? noteIsYellow : false;
            publicChecked = hasNote ? noteIsPublic : false;
            redChecked = hasNote ? noteIsRed : false;
            orangeChecked = hasNote ? noteIsOrange : false;
            javaLangStringEmptyNoteEvtPrivText = hasNote ? noteEvtPrivText : "";
        } else {
            javaLangStringEmptyNoteEvtPrivText = null;
            noteIsGreen = false;
            orangeChecked = false;
            publicChecked = false;
            redChecked = false;
            yellowChecked = false;
            noteIsBlue = false;
        }
        if (noteBindFlags != 0L) {
            // firstRadio shows blue, secondRadio green, thirdRadio orange, fourthRadio red and
            // fifthRadio yellow; hintSwitch shows the public flag and titleInput the private event
            // text.
            CompoundButtonBindingAdapter.setChecked(this.firstRadio, noteIsBlue);
            CompoundButtonBindingAdapter.setChecked(this.hintSwitch, publicChecked);
            CompoundButtonBindingAdapter.setChecked(this.secondRadio, noteIsGreen);
            CompoundButtonBindingAdapter.setChecked(this.thirdRadio, orangeChecked);
            CompoundButtonBindingAdapter.setChecked(this.fourthRadio, redChecked);
            TextViewBindingAdapter.setText(this.titleInput, javaLangStringEmptyNoteEvtPrivText);
            CompoundButtonBindingAdapter.setChecked(this.fifthRadio, yellowChecked);
        }
        // Runs on a show-hints change or a full invalidate. Every input and header text follows
        // fieldsEnabled, and the upload frame follows its computed visibility.
        if ((0x42L & dirtyFlags) != 0L) {
            this.firstRadio.setEnabled(fieldsEnabled);
            this.segmentedGroup.setEnabled(fieldsEnabled);
            this.titleText.setEnabled(fieldsEnabled);
            this.hintSwitch.setEnabled(fieldsEnabled);
            this.secondRadio.setEnabled(fieldsEnabled);
            this.mboundView1.setVisibility(uploadDataVisibility);
            this.mboundView4.setEnabled(fieldsEnabled);
            this.mboundView5.setEnabled(fieldsEnabled);
            this.mboundView6.setEnabled(fieldsEnabled);
            this.mboundView7.setEnabled(fieldsEnabled);
            this.mboundView8.setEnabled(fieldsEnabled);
            this.thirdRadio.setEnabled(fieldsEnabled);
            this.fourthRadio.setEnabled(fieldsEnabled);
            this.titleInput.setEnabled(fieldsEnabled);
            this.fifthRadio.setEnabled(fieldsEnabled);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            // The formatted date goes into titleText.
            TextViewBindingAdapter.setText(this.titleText, dateText);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // mboundView3 shows only with a student, mboundView4 takes the name, and mboundView6
            // shows only without one.
            this.mboundView3.setVisibility(studentVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, textNameValue);
            this.mboundView6.setVisibility(noStudentVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView7, className);
        }
        // The included binding is executed on every pass, whichever bits were set.
        ViewDataBinding.executeBindingsOn(this.uploadData);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.uploadData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        this.uploadData.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return updateUploadState((FormSectionBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner simpleName) {
        super.setLifecycleOwner(simpleName);
        this.uploadData.setLifecycleOwner(simpleName);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (35 == variableId) {
            setShowHints((Boolean) variable);
        } else if (3 == variableId) {
            setNote((Note) variable);
        } else if (12 == variableId) {
            setDate((Date) variable);
        } else if (9 == variableId) {
            setClasse((Classe) variable);
        } else if (48 != variableId) {
            return false;
        } else {
            setStudent((Student) variable);
        }
        return true;
    }
}
