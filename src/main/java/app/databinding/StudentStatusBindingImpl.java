/*
 * Shows a student's last and first name and five status buttons for one StudentStatus. setStatus
 * stores the status in an inherited field, sets bit 0 and schedules a rebind. executeBindings
 * snapshots the bits, reads the student and the status value, and for each button picks a selected
 * or plain icon and a primary or default text color. Each button is chosen by comparing the status
 * with one enum constant. At most one button shows as selected, because every test is an equality
 * check on the same value.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.student.Student;
import eu.dalmelia.classevivadocente.models.student.StudentStatus;
import drawables.DrawableLoader;
import app.core.NameFormatter;

public class StudentStatusBindingImpl extends StudentStatusBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six containers are found by id and fill slots 13 to 18: the button row and the five
        // button layouts. Slots 0 to 12 hold the root, the two name texts, and an icon and a text
        // for each of the five buttons.
        sViewsWithIds.put(R.id.buttons, 13);
        sViewsWithIds.put(R.id.presente, 14);
        sViewsWithIds.put(R.id.assente, 15);
        sViewsWithIds.put(R.id.ritardo_breve, 16);
        sViewsWithIds.put(R.id.ritardo_lungo, 17);
        sViewsWithIds.put(R.id.uscita, 18);
    }
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;

    public StudentStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nineteen slots: thirteen bound views plus six looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private StudentStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments come in groups of container, icon and text. The button row from slot 13 sits
        // after the first group. Example: slot 15 with 5 and 6 comes first, then 13, then 14 with
        // 3 and 4.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[15]
            , (AppCompatImageView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[16]
            , (AppCompatImageView) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[17]
            , (AppCompatImageView) bindings[9]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[18]
            , (AppCompatImageView) bindings[11]
            , (TextView) bindings[12]
            );
        // Every bound view has its tag cleared now that mapBindings has read the tags.
        this.absenceIcon.setTag(null);
        this.absenceText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.presenceIcon.setTag(null);
        this.presenceText.setTag(null);
        this.shortDelayIcon.setTag(null);
        this.shortDelayText.setTag(null);
        this.longDelayIcon.setTag(null);
        this.longDelayText.setTag(null);
        this.exitIcon.setTag(null);
        this.exitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is set, but mask 0x3 in executeBindings treats it like a status
                // change, so the whole row is redrawn.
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
        // Id 48 is the one setStatus reports. Any other id returns false and stores nothing.
        if (48 == variableId) {
            setStatus((StudentStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatus(StudentStatus Status) {
        // The field is set before the bit, so the scheduled pass binds this status. A null status
        // is accepted and shows every button plain.
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together means a setStatus call during this pass dirties
        // the binding again instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StudentStatus status = mStatus;
        // Both start as null because not every path assigns them: the last name is read only for a
        // non-null student, and the else branch leaves the absence drawable unset.
        String statusStudentLastName = null;
        Drawable absenceDrawable = null;
        int exitColor;
        int longDelayColor;
        int shortDelayColor;
        Drawable shortDelayDrawable;
        String formattedFirstName;
        int presenceColor;
        int absenceColor;
        Drawable exitDrawable;
        String formattedLastName;
        Drawable longDelayDrawable;
        Drawable presenceDrawable;

        if ((dirtyFlags & 0x3L) != 0) {
            Student statusStudent;
            StudentStatus.Status statusStatus;
            // A null status gives a null student and a null status value, so every comparison
            // below is false.
            if (status != null) {
                statusStudent = status.getStudent();
                statusStatus = status.getStatus();
            } else {
                statusStatus = null;
                statusStudent = null;
            }
            String statusStudentFirstName;
            // Without a student, both names stay null and reach NameFormatter as null.
            if (statusStudent != null) {
                statusStudentFirstName = statusStudent.getFirstName();
                statusStudentLastName = statusStudent.getLastName();
            } else {
                statusStudentFirstName = null;
            }

            // Each boolean compares the status with one constant by reference, which is exact for
            // enum constants. A status value other than these five leaves all five false.
            boolean statusABA0 = statusStatus == StudentStatus.Status.ABA0;
            boolean statusABU0 = statusStatus == StudentStatus.Status.ABU0;
            boolean statusABR0 = statusStatus == StudentStatus.Status.ABR0;
            boolean statusAT00 = statusStatus == StudentStatus.Status.AT00;
            boolean statusABR1 = statusStatus == StudentStatus.Status.ABR1;
            if((dirtyFlags & 0x3L) != 0) {
                if(statusABA0) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(statusABU0) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(statusABR0) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(statusAT00) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(statusABR1) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40000L;
                }
            }

            formattedFirstName = NameFormatter.formatName(statusStudentFirstName);
            formattedLastName = NameFormatter.formatName(statusStudentLastName);

            // the button matching the current status gets the selected icon and the primary color
            absenceDrawable = DrawableLoader.load(absenceIcon.getContext(), statusABA0 ? R.drawable.ic_absence_selected_24dp : R.drawable.ic_absence_24dp);
            // Example: for ABA0 the absence text gets R.color.colorPrimary, and any other status
            // gives android.R.color.primary_text_light. getColorFromResource resolves the color
            // through the text view's context.
            absenceColor = statusABA0 ? getColorFromResource(absenceText, R.color.colorPrimary) : getColorFromResource(absenceText, android.R.color.primary_text_light);
            exitDrawable = DrawableLoader.load(exitIcon.getContext(), statusABU0 ? R.drawable.ic_uscita_selected_24dp : R.drawable.ic_uscita_24dp);
            exitColor = statusABU0 ? getColorFromResource(exitText, R.color.colorPrimary) : getColorFromResource(exitText, android.R.color.primary_text_light);
            // The long and short delay buttons share the same two ritardo drawables. ABR0 selects
            // the long delay button and ABR1 the short one, so both never appear selected at once.
            Context longDelayContext = longDelayIcon.getContext();
            longDelayDrawable = statusABR0 ? DrawableLoader.load(longDelayContext, R.drawable.ic_ritardo_selected_24dp) : DrawableLoader.load(longDelayContext, R.drawable.ic_ritardo_24dp);
            longDelayColor = statusABR0 ? getColorFromResource(longDelayText, R.color.colorPrimary) : getColorFromResource(longDelayText, android.R.color.primary_text_light);
            // Example: for AT00 presence gets ic_presence_selected_24dp and colorPrimary, while
            // the other four buttons keep their plain icons and default color.
            presenceDrawable = DrawableLoader.load(presenceIcon.getContext(), statusAT00 ? R.drawable.ic_presence_selected_24dp : R.drawable.ic_presence_24dp);
            presenceColor = statusAT00 ? getColorFromResource(presenceText, R.color.colorPrimary) : getColorFromResource(presenceText, android.R.color.primary_text_light);
            shortDelayColor = statusABR1 ? getColorFromResource(shortDelayText, R.color.colorPrimary) : getColorFromResource(shortDelayText, android.R.color.primary_text_light);
            shortDelayDrawable = DrawableLoader.load(shortDelayIcon.getContext(), statusABR1 ? R.drawable.ic_ritardo_selected_24dp : R.drawable.ic_ritardo_24dp);
        } else {
            // With neither bit 0 nor bit 1 set, nothing is computed. These zeros and nulls are
            // never applied, because the writes below use the same mask.
            formattedLastName = null;
            formattedFirstName = null;
            presenceDrawable = null;
            longDelayDrawable = null;
            exitDrawable = null;
            shortDelayDrawable = null;
            presenceColor = 0;
            exitColor = 0;
            absenceColor = 0;
            shortDelayColor = 0;
            longDelayColor = 0;
        }
        // All five buttons are rewritten together on any status change. A new status can move the
        // selection, so the previously selected button must get its plain icon and default color
        // back.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.absenceIcon, absenceDrawable);
            this.absenceText.setTextColor(absenceColor);
            // mboundView1 shows the formatted last name and mboundView2 the formatted first name.
            TextViewBindingAdapter.setText(this.mboundView1, formattedLastName);
            TextViewBindingAdapter.setText(this.mboundView2, formattedFirstName);
            ImageViewBindingAdapter.setImageDrawable(this.presenceIcon, presenceDrawable);
            this.presenceText.setTextColor(presenceColor);
            ImageViewBindingAdapter.setImageDrawable(this.shortDelayIcon, shortDelayDrawable);
            this.shortDelayText.setTextColor(shortDelayColor);
            ImageViewBindingAdapter.setImageDrawable(this.longDelayIcon, longDelayDrawable);
            this.longDelayText.setTextColor(longDelayColor);
            ImageViewBindingAdapter.setImageDrawable(this.exitIcon, exitDrawable);
            this.exitText.setTextColor(exitColor);
        }
    }
    // bit 0: status changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
