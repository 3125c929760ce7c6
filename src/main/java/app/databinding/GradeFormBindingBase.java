/*
 * Abstract base binding for a form with five radio buttons in a segmented group, a switch, an edit
 * text, a title text, a RecyclerView and an included section. It exposes these views as public
 * final fields and declares setters for class, date, note, student and a hint flag, which
 * subclasses implement. The constructor only stores the views it is given, so the variable fields
 * stay null until a subclass assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Note;
import eu.dalmelia.classevivadocente.models.student.Student;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.Date;

public abstract class GradeFormBindingBase extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    /**
     * titleInput is a second name for the same EditText as editText; both are set from one
     * constructor argument.
     */
    public final EditText titleInput;
    @NonNull
    public final RadioButton firstRadio;
    @NonNull
    public final RadioButton fourthRadio;
    @NonNull
    public final RadioButton fifthRadio;
    @NonNull
    public final RadioButton secondRadio;
    @NonNull
    public final SegmentedGroup segmentedGroup;
    @NonNull
    public final SwitchCompat hintSwitch;
    /**
     * There are two sets of protected variable fields, one with the m prefix and one without. This
     * class writes neither set, so both start null.
     */
    protected Classe mclasse;
    protected Date mdate;
    protected Boolean misEditable;
    protected Note mnote;
    protected Student mstudent;
    protected Classe classe;
    protected Date date;
    protected Boolean isEditable;
    protected Note note;
    protected Student student;
    @NonNull
    public final RadioButton thirdRadio;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FormSectionBinding uploadInclude;
    /**
     * uploadData refers to the same included binding as uploadInclude, so either name reaches the
     * same section.
     */
    public final FormSectionBinding uploadData;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * The radio buttons arrive in a different order from their numbering, so each argument is
     * stored under its matching field name.
     */
    protected GradeFormBindingBase(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final RadioButton firstRadio,
        final SegmentedGroup segmentedGroup, final TextView titleText,
        final SwitchCompat hintSwitch, final RadioButton secondRadio,
        final RecyclerView recyclerView, final CoordinatorLayout rootLayout,
        final RadioButton thirdRadio, final RadioButton fourthRadio, final EditText editText,
        final FormSectionBinding uploadInclude, final RadioButton fifthRadio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.titleInput = editText;
        this.firstRadio = firstRadio;
        this.fourthRadio = fourthRadio;
        this.fifthRadio = fifthRadio;
        this.secondRadio = secondRadio;
        this.segmentedGroup = segmentedGroup;
        this.hintSwitch = hintSwitch;
        this.thirdRadio = thirdRadio;
        this.titleText = titleText;
        this.uploadInclude = uploadInclude;
        this.uploadData = uploadInclude;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    public abstract void setClasse(@Nullable Classe classe);

    public abstract void setDate(@Nullable Date date);

    public abstract void setShowHints(@Nullable Boolean isEditable);

    public abstract void setNote(@Nullable Note note);

    public abstract void setStudent(@Nullable Student student);
}
