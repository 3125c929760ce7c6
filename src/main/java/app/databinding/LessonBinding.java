/*
 * Concrete binding for a lesson row that combines a LessonWrapper, a hidden flag and the
 * smartyRegistry flag. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings then derives the class, subject, argument, hour and duration texts and the
 * duration view's visibility. Bit 1 covers both the lesson and smartyRegistry, bit 2 covers hidden
 * and bit 4 is a full refresh. Higher bits are set inside executeBindings to record which branch
 * each condition took, so only the values that branch needs are read from the lesson.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.LessonWrapper;

public class LessonBinding extends LessonBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout container;
    /**
     * All bits are set until the constructor's invalidateAll assigns 4, and each executeBindings
     * resets it to 0.
     */
    private long dirtyFlags = -1;

    public LessonBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: slots 0 to 5 are found by binding tags, and slots 6 and 7 come from
        // viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    @Override
    public void setHidden(Boolean Hidden) {
        this.hidden = Hidden;
        synchronized(this) {
            // Only bit 2 is set, so a hidden change refreshes the hour and duration texts without
            // rereading the lesson fields guarded by 0x5.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setSmartyRegistry(Boolean SmartyRegistry) {
        this.smartyRegistry = SmartyRegistry;
        synchronized(this) {
            // The argument text depends on it, so it marks the lesson bit.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setLesson(LessonWrapper Lesson) {
        this.lesson = Lesson;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LessonWrapper lesson = this.lesson;
        java.lang.Boolean hidden = this.hidden;
        boolean lessonTypeEmpty = false;
        java.lang.String subjectDescription = null;
        java.lang.String classDescription = null;
        int durationVisibility = 0;

        // Runs for bit 1 or bit 4. With a null lesson every derived value keeps its default, so
        // lessonTypeEmpty stays false and the Spanned branch is chosen, but it yields null.
        if ((dirtyFlags & 0x5) != 0) {
                Classe classe = null;
                double evtDurationForCalculation = 0.0;

                if (lesson != null) {
                    // read Lesson.lessonTypeEmpty
                    lessonTypeEmpty = lesson.isLessonTypeEmpty();
                    // Only the smart register shows the lesson type before the argument.
                    lessonTypeEmpty = lessonTypeEmpty || !ViewDataBinding.safeUnbox(smartyRegistry);
                    // read Lesson.subjectDescription
                    subjectDescription = lesson.getSubjectDescription();
                    // read Lesson.classe
                    classe = lesson.getClasse();
                    // read Lesson.evtDurationForCalculation
                    evtDurationForCalculation = lesson.getEvtDurationForCalculation();
                }
            // 0x400 marks that the plain argument string is needed, and 0x200 marks that the
            // Spanned version built with a context is needed.
            if((dirtyFlags & 0x5) != 0) {
                if(lessonTypeEmpty) {
                        dirtyFlags |= 0x400;
                }
                else {
                        dirtyFlags |= 0x200;
                }
            }
                // A classe named 3 with division A gives the description "3 (A)".
                java.lang.String className = null;
                java.lang.String miurDivision = null;
                if (classe != null) {
                    // read Lesson.classe.name
                    className = classe.getName();
                    // read Lesson.classe.miurDivision
                    miurDivision = classe.getMiurDivision();
                }

                // read (Lesson.evtDurationForCalculation) != (1.0d)
                boolean notSingleHour = evtDurationForCalculation != 1.0d;
            // A duration of exactly 1.0 hides the duration view. Any other value, such as 2.0 or
            // 0.5, leaves it VISIBLE.
            if((dirtyFlags & 0x5) != 0) {
                if(notSingleHour) {
                        dirtyFlags |= 0x100;
                }
                else {
                        dirtyFlags |= 0x80;
                }
            }

                // read (Lesson.classe.name) + (' (') + (Lesson.classe.miurDivision) + (')')
                classDescription = className + " (" + miurDivision + ")";

                // read (Lesson.evtDurationForCalculation) != (1.0d) ? View.VISIBLE : View.GONE
                durationVisibility = notSingleHour ? View.VISIBLE : View.GONE;
        }
        // hidden is rechecked on any dirty bit. A null Boolean unboxes to false, so an unset flag
        // shows the hour and duration.
        boolean hiddenValue = false;
        if ((dirtyFlags & 0x7) != 0) {

                // read safeUnbox(Hidden)
                hiddenValue = ViewDataBinding.safeUnbox(hidden);
            if((dirtyFlags & 0x7) != 0) {
                // 0x10|0x40 when hidden and 0x8|0x20 when shown. 0x8 enables reading the duration
                // total and 0x20 enables building the hour label.
                if(hiddenValue) {
                        dirtyFlags |= 0x10 | 0x40;
                }
                else {
                        dirtyFlags |= 0x8 | 0x20;
                }
            }
        }
        Spanned argumentSpanned = null;
        java.lang.String hourString = null;
        java.lang.String argumentString = null;
        java.lang.String evtDurationTotal = null;
        // 0x628 is 0x400|0x200|0x20|0x8, so this block runs when at least one of the four lazily
        // read values was flagged.
        if ((dirtyFlags & 0x628) != 0) {

                // read Lesson.getArgument(context)
                if ((dirtyFlags & 0x200) != 0 && lesson != null) {
                    // Reached only when lessonTypeEmpty was false, with the root view's context
                    // supplied for building the Spanned text.
                    argumentSpanned = lesson.getArgument(getRoot().getContext());
                }
                if ((dirtyFlags & 0x20) != 0) {
                    // A null lesson falls back to position 0. The position fills the lbl_hour
                    // format string, so position 3 gives that string formatted with 3.
                    int hourPosition = lesson != null ? lesson.getHourPosition() : 0;
                    hourString = this.hourText.getResources().getString(R.string.lbl_hour, Integer.valueOf(hourPosition));
                }
                // read Lesson.argument
                if ((dirtyFlags & 0x400) != 0 && lesson != null) {
                    argumentString = lesson.getArgument();
                }
                // read Lesson.evtDurationTotal
                if ((dirtyFlags & 0x8) != 0 && lesson != null) {
                    evtDurationTotal = lesson.getEvtDurationTotal();
                }
        }
        // A hidden row gets null hour and duration texts. The else branch runs only when none of
        // bits 1, 2 or 4 was set, and in that case nothing below writes those views.
        if ((dirtyFlags & 0x7) != 0) {

                if(hiddenValue) {
                    evtDurationTotal = null;
                    hourString = null;
                }

        }
        else {
                evtDurationTotal = null;
                hourString = null;
        }
        CharSequence argument = null;
        // Uses the plain string when the lesson type is empty or smartyRegistry is off, and the
        // Spanned text otherwise.
        if ((dirtyFlags & 0x5) != 0) {
            // read Lesson.lessonTypeEmpty ? Lesson.argument : Lesson.getArgument(context)
            argument = lessonTypeEmpty ? argumentString : argumentSpanned;
        }
        if ((dirtyFlags & 0x5) != 0) {

            TextViewBindingAdapter.setText(this.classText, classDescription);
            TextViewBindingAdapter.setText(this.argumentText, argument);
            // Visibility follows the lesson bits, while the duration text uses the wider 0x7
            // check, so a hidden-only change updates the text but keeps the visibility.
            this.durationText.setVisibility(durationVisibility);
            TextViewBindingAdapter.setText(this.subjectText, subjectDescription);
        }
        if ((dirtyFlags & 0x7) != 0) {

            TextViewBindingAdapter.setText(this.hourText, hourString);
            TextViewBindingAdapter.setText(this.durationText, evtDurationTotal);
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
            // Assigns 4, which both the 0x5 and 0x7 masks include, so a full refresh rewrites
            // every view.
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 34, 29 and 44 match the notifyPropertyChanged ids in setLesson, setHidden and
        // setSmartyRegistry. Any other id returns false.
        if (34 == variableId) {
            setLesson((eu.dalmelia.classevivadocente.models.LessonWrapper) variable);
        }
        else if (29 == variableId) {
            setHidden((java.lang.Boolean) variable);
        }
        else if (44 == variableId) {
            setSmartyRegistry((java.lang.Boolean) variable);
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

    private LessonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4]
            , (AppCompatImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
        );
        // Clears the binding tags on the six views that mapBindings found by tag.
        this.classText.setTag((Object) null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag((Object) null);
        this.hourText.setTag((Object) null);
        this.argumentText.setTag((Object) null);
        this.durationText.setTag((Object) null);
        this.subjectText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        // hour_container and color are found by id at slots 6 and 7, which become the LinearLayout
        // and the AppCompatImageView passed to the base constructor.
        viewsWithIds.put(R.id.hour_container, 6);
        viewsWithIds.put(R.id.color, 7);
    }

}
