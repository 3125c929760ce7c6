/*
 * Binds the lesson form, setting the enabled state, visibility, text and checked state of its
 * views from seven stored variables and an included upload-data layout. Each setter stores its
 * value, sets one dirty bit (0x2 enabledFlag, 0x4 card, 0x10 readOnly, 0x20 classe, 0x40 pending,
 * 0x80 locked, 0x100 lessonWrapper) and requests a rebind. invalidateAll sets 0x200 and also
 * invalidates the included binding. executeBindings takes and clears the bits and derives values
 * only for groups whose bits are set, adding higher bits that record which way each condition
 * went. It then writes the views and finally rebinds the included layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Card;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Lesson;
import eu.dalmelia.classevivadocente.models.LessonWrapper;
import eu.dalmelia.classevivadocente.models.Subject;

import info.hoang8f.android.segmented.SegmentedGroup;

public class LessonFormBinding extends LessonFormBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout frameLayout;
    private final TextView statusText;
    private final TextView dateText;
    private final LinearLayout dateRow;
    private final TextView noteText;
    private final LinearLayout detailRow;
    private final TextView timeText;
    private final LinearLayout timeRow;
    private final TextView lessonText;
    private final TextView subjectText;
    private final LinearLayout subjectRow;
    private final TextView argumentText;
    private final TextView commentRow;
    private final LinearLayout pendingRow;
    private final TextView countText;
    private final TextView classNameText;
    private final TextView modeText;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x200. Every
     * variable's mask in executeBindings includes that bit, so the first pass writes every view
     * group.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        // The view in slot 1, the FrameLayout, includes layout_upload_data, whose binding goes to
        // slot 37; the 42 slots must also cover the four id-mapped views in slots 38 to 41.
        sIncludes.setIncludes(1, new String[]{"layout_upload_data"}, new int[]{37}, new int[]{R.layout.layout_upload_data});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 38);
        sViewsWithIds.put(R.id.toolbar, 39);
        sViewsWithIds.put(R.id.subject_container, 40);
        sViewsWithIds.put(R.id.mode, 41);
    }

    public LessonFormBinding(final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    private LessonFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field; onFieldChange treats local field 0 as the
        // included FormSectionBinding.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[38]
                , (EditText) bindings[32]
                , (RadioButton) bindings[11]
                , (Button) bindings[33]
                , (RadioButton) bindings[31]
                , (RadioButton) bindings[10]
                , (RadioButton) bindings[26]
                , (Spinner) bindings[20]
                , (RadioButton) bindings[28]
                , (RadioButton) bindings[27]
                , (RadioButton) bindings[30]
                , (EditText) bindings[35]
                , (Spinner) bindings[22]
                , (Spinner) bindings[17]
                , (CoordinatorLayout) bindings[0]
                , (RadioGroup) bindings[41]
                , (RadioButton) bindings[12]
                , (LinearLayout) bindings[40]
                , (Spinner) bindings[14]
                , (SwitchCompat) bindings[29]
                , (Toolbar) bindings[39]
                , (SegmentedGroup) bindings[9]
                , (LinearLayout) bindings[15]
                , (FormSectionBinding) bindings[37]
                , (RadioGroup) bindings[25]
        );
        this.argumentEdit.setTag(null);
        this.lscRadio.setTag(null);
        this.saveButton.setTag(null);
        this.fifthOptionRadio.setTag(null);
        this.lsfRadio.setTag(null);
        this.firstOptionRadio.setTag(null);
        this.thirdSpinner.setTag(null);
        this.thirdOptionRadio.setTag(null);
        this.secondOptionRadio.setTag(null);
        this.fourthOptionRadio.setTag(null);
        this.notesEdit.setTag(null);
        this.fourthSpinner.setTag(null);
        this.secondSpinner.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.statusText = (TextView) bindings[13];
        this.statusText.setTag(null);
        this.dateText = (TextView) bindings[16];
        this.dateText.setTag(null);
        this.dateRow = (LinearLayout) bindings[18];
        this.dateRow.setTag(null);
        this.noteText = (TextView) bindings[19];
        this.noteText.setTag(null);
        this.detailRow = (LinearLayout) bindings[2];
        this.detailRow.setTag(null);
        this.timeText = (TextView) bindings[21];
        this.timeText.setTag(null);
        this.timeRow = (LinearLayout) bindings[23];
        this.timeRow.setTag(null);
        this.lessonText = (TextView) bindings[24];
        this.lessonText.setTag(null);
        this.subjectText = (TextView) bindings[3];
        this.subjectText.setTag(null);
        this.subjectRow = (LinearLayout) bindings[34];
        this.subjectRow.setTag(null);
        this.argumentText = (TextView) bindings[36];
        this.argumentText.setTag(null);
        this.commentRow = (TextView) bindings[4];
        this.commentRow.setTag(null);
        this.pendingRow = (LinearLayout) bindings[5];
        this.pendingRow.setTag(null);
        this.countText = (TextView) bindings[6];
        this.countText.setTag(null);
        this.classNameText = (TextView) bindings[7];
        this.classNameText.setTag(null);
        this.modeText = (TextView) bindings[8];
        this.modeText.setTag(null);
        this.lssRadio.setTag(null);
        this.firstSpinner.setTag(null);
        this.optionSwitch.setTag(null);
        this.segmentedGroup.setTag(null);
        this.spinnerRow.setTag(null);
        // Makes this binding the container of the included one, so rebind requests from the
        // included binding go through this binding.
        setContainedBinding(this.formSection);
        this.optionGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        // Invalidating the included binding as well makes its own views refresh on the same pass.
        formSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because executeBindings is
        // what rebinds it.
        if (formSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onUploadDataChanged((FormSectionBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 from the included binding sets bit 0x1. No mask in executeBindings tests that
     * bit, so its effect is to leave bindings pending until the next pass rebinds the included
     * layout.
     */
    private boolean onUploadDataChanged(FormSectionBinding formSection, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner, so both bindings follow one
        // lifecycle.
        formSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each recognised id goes to one setter. Any other id returns false and changes nothing,
        // and a value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (35 == variableId) {
            setEnabledFlag((Boolean) variable);
        } else if (7 == variableId) {
            setCard((Card) variable);
        } else if (49 == variableId) {
            setSubject((Subject) variable);
        } else if (28 == variableId) {
            setReadOnly((Boolean) variable);
        } else if (9 == variableId) {
            setClasse((Classe) variable);
        } else if (26 == variableId) {
            setPending((Boolean) variable);
        } else if (23 == variableId) {
            setLocked((Boolean) variable);
        } else if (34 == variableId) {
            setLessonWrapper((LessonWrapper) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCard(Card Card) {
        this.card = Card;
        synchronized (this) {
            // Bit 0x4 drives only the subject text, through mask 0x204.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setSubject(Subject Subject) {
    }

    @Override
    public void setReadOnly(Boolean ReadOnly) {
        this.readOnly = ReadOnly;
        synchronized (this) {
            // Bit 0x10 drives the visibility of the lesson text and the option group.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setClasse(Classe Classe) {
        this.classe = Classe;
        synchronized (this) {
            // Bit 0x20 refreshes the class name and the rows that are hidden for a smartyRegistry
            // class; together with 0x80 it also refreshes the segmented group.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setPending(Boolean Pending) {
        this.pending = Pending;
        synchronized (this) {
            // Bit 0x40 drives the pending row and the count text.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLocked(Boolean Locked) {
        this.locked = Locked;
        synchronized (this) {
            // Bit 0x80 drives only the segmented group, through mask 0x2a0.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLessonWrapper(LessonWrapper LessonWrapper) {
        this.lessonWrapper = LessonWrapper;
        synchronized (this) {
            // Bit 0x100 rewrites the notes, the argument and the radio checks, and together with
            // 0x2 it sets the enabled state of the option views.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean enabledFlag = this.enabledFlag;
        Card card = this.card;
        Boolean readOnly = this.readOnly;
        Classe classe = this.classe;
        Boolean pending = this.pending;
        Boolean locked = this.locked;
        LessonWrapper lessonWrapper = this.lessonWrapper;

        // enabledFlag shows the overlay and disables the form fields
        long enabledFlagDirty = dirtyFlags & 0x202L;
        boolean notEnabledFlag;
        int frameVisibility;
        boolean fieldsEnabled;
        // safeUnbox reads a null flag as false. For example, true makes the overlay frame VISIBLE
        // (0) and fieldsEnabled false, while null makes the frame GONE (8) and fieldsEnabled true.
        if (enabledFlagDirty != 0L) {
            boolean enabledFlagValue = ViewDataBinding.safeUnbox(enabledFlag);
            if (enabledFlagDirty != 0L) {
                if (enabledFlagValue) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            notEnabledFlag = !enabledFlagValue;
            frameVisibility = enabledFlagValue ? 0 : 8;
            fieldsEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(notEnabledFlag));
        } else {
            // These defaults are never written, since the views that use them are updated only
            // under the same 0x202 mask; notEnabledFlag may still be recomputed below for the
            // option views.
            frameVisibility = 0;
            notEnabledFlag = false;
            fieldsEnabled = false;
        }

        // Null when the card is missing or unchanged; the subject text is written only under the
        // same 0x204 mask.
        String completeName = (dirtyFlags & 0x204L) != 0L && card != null ? card.getCompleteName() : null;

        long readOnlyDirty = dirtyFlags & 0x210L;
        int readOnlyVisibility;
        // A true readOnly shows the lesson text and the option group, while false or null hides
        // them with GONE (8).
        if (readOnlyDirty != 0L) {
            boolean readOnlyValue = ViewDataBinding.safeUnbox(readOnly);
            if (readOnlyDirty != 0L) {
                dirtyFlags |= readOnlyValue ? 0x200000L : 0x100000L;
            }
            if (!readOnlyValue) {
                readOnlyVisibility = 8;
            } else {
                readOnlyVisibility = 0;
            }
        } else {
            readOnlyVisibility = 0;
        }

        boolean smartyRegistry;
        String className;
        int registryVisibility;
        // A smartyRegistry class hides the date, time and subject rows, the option switch and the
        // spinner row with GONE (8); otherwise they are VISIBLE (0). A null classe gives a null
        // class name and counts as not smartyRegistry.
        if ((dirtyFlags & 0x220L) != 0L) {
            if (classe != null) {
                className = classe.getClassName();
                smartyRegistry = classe.isSmartyRegistry();
            } else {
                className = null;
                smartyRegistry = false;
            }
            if ((dirtyFlags & 0x40220L) != 0L) {
                if (smartyRegistry) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            registryVisibility = smartyRegistry ? 8 : 0;
        } else {
            className = null;
            smartyRegistry = false;
            registryVisibility = 0;
        }

        long pendingDirty = dirtyFlags & 0x240L;
        int pendingVisibility;
        // A true pending shows the pending row and count text, while false or null hides them.
        if (pendingDirty != 0L) {
            boolean pendingValue = ViewDataBinding.safeUnbox(pending);
            if (pendingDirty != 0L) {
                dirtyFlags |= pendingValue ? 0x2000L : 0x1000L;
            }
            if (!pendingValue) {
                pendingVisibility = 8;
            } else {
                pendingVisibility = 0;
            }
        } else {
            pendingVisibility = 0;
        }

        long lockedDirty = dirtyFlags & 0x2a0L;
        boolean lockedValue;
        // Bit 0x40000, meaning not locked, is what later makes the segmented group follow the
        // class in the 0x40000 block below.
        if (lockedDirty != 0L) {
            lockedValue = ViewDataBinding.safeUnbox(locked);
            if (lockedDirty != 0L) {
                if (lockedValue) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            lockedValue = false;
        }

        boolean lsfChecked = true;
        boolean hasLesson;
        boolean noLesson;
        String notes;
        String argument;
        // Entered when the wrapper or the enabled flag changed; the wrapper's notes and argument
        // are read only when the wrapper itself changed, under 0x300.
        if ((dirtyFlags & 0x302L) != 0L) {
            long wrapperDirty = dirtyFlags & 0x300L;
            if (wrapperDirty != 0L) {
                if (lessonWrapper != null) {
                    notes = lessonWrapper.getNotes();
                    argument = lessonWrapper.getArgument();
                } else {
                    notes = null;
                    argument = null;
                }
                hasLesson = lessonWrapper != null;
                if (wrapperDirty != 0L) {
                    if (hasLesson) {
                        // Bits 0x8000 and 0x8000000 record that a wrapper is present, and 0x4000
                        // and 0x4000000 that it is absent; the first two gate the LSS0 and LSC0
                        // checks below.
                        dirtyFlags |= 0x8000L | 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000L | 0x4000000L;
                    }
                }
            } else {
                notes = null;
                argument = null;
                hasLesson = false;
            }
            // noLesson is computed even when only the enabled flag changed, because the enabled
            // state of the option views needs it; bit 0x800000 marks that no wrapper is set.
            noLesson = lessonWrapper == null;
            if ((dirtyFlags & 0x300L) != 0L) {
                if (noLesson) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                if (noLesson) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            notes = null;
            argument = null;
            noLesson = false;
            hasLesson = false;
        }

        // The enabled block above runs only under 0x202, so if only the wrapper changed,
        // notEnabledFlag would still be false. This re-reads the flag whenever there is no
        // wrapper, because that is the one case where the option views depend on it.
        if ((dirtyFlags & 0x800000L) != 0L) {
            boolean enabledFlagValue = ViewDataBinding.safeUnbox(enabledFlag);
            if ((dirtyFlags & 0x202L) != 0L) {
                if (enabledFlagValue) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            notEnabledFlag = !enabledFlagValue;
        }

        boolean isLsf;
        boolean isLss;
        boolean isLsc;
        // Looks up the event code only when a wrapper is present. Each check also needs its
        // presence bit, so with no wrapper all three stay false.
        if ((dirtyFlags & 0x8018000L) != 0L) {
            Lesson.EventCode evtCode = lessonWrapper != null ? lessonWrapper.getEvtCode() : null;
            isLsf = (dirtyFlags & 0x10000L) != 0L && evtCode == Lesson.EventCode.LSF0;
            isLss = (dirtyFlags & 0x8000L) != 0L && evtCode == Lesson.EventCode.LSS0;
            isLsc = (dirtyFlags & 0x8000000L) != 0L && evtCode == Lesson.EventCode.LSC0;
        } else {
            isLsc = false;
            isLsf = false;
            isLss = false;
        }

        // When the form is not locked and the class did not change, the class block above was
        // skipped; registryVisibility is therefore recomputed here from the current classe for the
        // segmented group.
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (classe != null) {
                smartyRegistry = classe.isSmartyRegistry();
            }
            if ((dirtyFlags & 0x40220L) != 0L) {
                if (smartyRegistry) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            registryVisibility = smartyRegistry ? 8 : 0;
        }

        // Example: with a wrapper whose event code is LSS0, only the LSS radio is checked, and
        // with no wrapper only the LSF radio is checked. The else fallbacks are never written,
        // since the radios are set only under this same mask.
        long lessonDirty = dirtyFlags & 0x300L;
        if (lessonDirty != 0L) {
            if (!hasLesson) {
                isLss = false;
            }
            // without a lesson the LSF option is preselected
            if (!noLesson) {
                lsfChecked = isLsf;
            }
            if (!hasLesson) {
                isLsc = false;
            }
        } else {
            isLsc = false;
            lsfChecked = false;
            isLss = false;
        }

        long segmentedDirty = dirtyFlags & 0x2a0L;
        // The segmented group is GONE (8) when locked and otherwise follows registryVisibility.
        // For example, unlocked with a smartyRegistry class also gives GONE, while unlocked with
        // any other class or none gives VISIBLE.
        int segmentedVisibility = segmentedDirty != 0L ? !lockedValue ? registryVisibility : 8 : 0;

        long optionsDirty = dirtyFlags & 0x302L;
        boolean optionsEnabled;
        if (optionsDirty != 0L) {
            // The radios, spinners, switch, option group and save button are enabled only when
            // there is no wrapper and the enabled flag is false or null; any wrapper disables
            // them.
            optionsEnabled = noLesson ? notEnabledFlag : false;
        } else {
            optionsEnabled = false;
        }

        // All these views take the opposite of the enabled flag, while the frame takes its
        // visibility; they change only with bit 0x2 or a full refresh.
        if ((dirtyFlags & 0x202L) != 0L) {
            this.argumentEdit.setEnabled(fieldsEnabled);
            this.notesEdit.setEnabled(fieldsEnabled);
            this.secondSpinner.setEnabled(fieldsEnabled);
            this.frameLayout.setVisibility(frameVisibility);
            this.statusText.setEnabled(fieldsEnabled);
            this.dateText.setEnabled(fieldsEnabled);
            this.noteText.setEnabled(fieldsEnabled);
            this.timeText.setEnabled(fieldsEnabled);
            this.lessonText.setEnabled(fieldsEnabled);
            this.subjectText.setEnabled(fieldsEnabled);
            this.argumentText.setEnabled(fieldsEnabled);
            this.commentRow.setEnabled(fieldsEnabled);
            this.countText.setEnabled(fieldsEnabled);
            this.classNameText.setEnabled(fieldsEnabled);
            this.modeText.setEnabled(fieldsEnabled);
        }
        // Text is written only when the wrapper changes or on a full refresh, so edits typed into
        // the notes and argument fields survive changes to any other variable.
        if (lessonDirty != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.argumentEdit, argument);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.lscRadio, isLsc);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.lsfRadio, lsfChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notesEdit, notes);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.lssRadio, isLss);
        }
        if (optionsDirty != 0L) {
            this.lscRadio.setEnabled(optionsEnabled);
            this.saveButton.setEnabled(optionsEnabled);
            this.fifthOptionRadio.setEnabled(optionsEnabled);
            this.lsfRadio.setEnabled(optionsEnabled);
            this.firstOptionRadio.setEnabled(optionsEnabled);
            this.thirdSpinner.setEnabled(optionsEnabled);
            this.thirdOptionRadio.setEnabled(optionsEnabled);
            this.secondOptionRadio.setEnabled(optionsEnabled);
            this.fourthOptionRadio.setEnabled(optionsEnabled);
            this.fourthSpinner.setEnabled(optionsEnabled);
            this.lssRadio.setEnabled(optionsEnabled);
            this.firstSpinner.setEnabled(optionsEnabled);
            this.optionSwitch.setEnabled(optionsEnabled);
            this.optionGroup.setEnabled(optionsEnabled);
        }
        // The class name is written along with the rows, so a null classe also clears the class
        // name text.
        if ((dirtyFlags & 0x220L) != 0L) {
            this.dateRow.setVisibility(registryVisibility);
            this.timeRow.setVisibility(registryVisibility);
            this.subjectRow.setVisibility(registryVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classNameText, className);
            this.optionSwitch.setVisibility(registryVisibility);
            this.spinnerRow.setVisibility(registryVisibility);
        }
        if ((dirtyFlags & 0x210L) != 0L) {
            this.lessonText.setVisibility(readOnlyVisibility);
            this.optionGroup.setVisibility(readOnlyVisibility);
        }
        if ((dirtyFlags & 0x204L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectText, completeName);
        }
        // The pending row and the count text share one visibility.
        if ((dirtyFlags & 0x240L) != 0L) {
            this.pendingRow.setVisibility(pendingVisibility);
            this.countText.setVisibility(pendingVisibility);
        }
        if (segmentedDirty != 0L) {
            this.segmentedGroup.setVisibility(segmentedVisibility);
        }
        // Rebinds the included upload-data layout on every pass, even when none of this layout's
        // masks matched.
        ViewDataBinding.executeBindingsOn(this.formSection);
    }

    @Override
    public void setEnabledFlag(Boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        synchronized (this) {
            // Bit 0x2 drives the overlay frame and the enabled state of the text fields, and
            // together with the wrapper it drives the option views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
}
