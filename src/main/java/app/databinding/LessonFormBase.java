/*
 * Binding base for the lesson editing form. It exposes the toolbar, the save button, text inputs,
 * spinners, radio groups, colour and visibility radio buttons, a switch, a segmented group and an
 * included FormSectionBinding. It also declares setters for the lesson, card and class and for
 * four Boolean state flags, which a subclass implements and binds into these views. Eighteen of
 * the stored views are published under two field names that point at one object, so code using
 * either name acts on the same widget.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import eu.dalmelia.classevivadocente.models.Card;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.LessonWrapper;

import info.hoang8f.android.segmented.SegmentedGroup;

public abstract class LessonFormBase extends ViewDataBinding {

    public final Spinner subjectSpinner;
    public final Spinner fourthSpinner;
    public final Spinner periodSpinner;
    public final Spinner firstSpinner;
    public final Spinner typeSpinner;
    public final Spinner thirdSpinner;
    public final RadioButton radioDefault;
    public final RadioButton lssRadio;
    /**
     * card, classe and the lesson fields are filled only through the abstract setters declared
     * below, which a subclass implements.
     */
    protected Card card;
    public final CoordinatorLayout coordinatorLayout;
    public final FormSectionBinding uploadData;
    public final FormSectionBinding formSection;
    public final EditText titleInput;
    public final EditText argumentEdit;
    public final LinearLayout attachmentLayout;
    public final LinearLayout spinnerRow;
    public final RadioButton radioOrange;
    public final RadioButton fourthOptionRadio;
    public final LinearLayout optionsLayout;
    public final RadioGroup typeGroup;
    public final RadioButton radioBlue;
    public final RadioButton secondOptionRadio;
    public final RadioButton radioPrivate;
    public final RadioButton fifthOptionRadio;
    public final RadioButton radioGreen;
    public final RadioButton lscRadio;
    public final RadioGroup visibilityGroup;
    public final RadioGroup optionGroup;
    protected Boolean editable;
    protected Boolean visible;
    protected Classe classe;
    public final EditText commentInput;
    public final EditText notesEdit;
    protected Boolean enabled;
    public final RadioButton radioRed;
    public final RadioButton thirdOptionRadio;
    public final Toolbar toolbar;
    public final Button saveButton;
    protected Boolean required;
    public final RadioButton radioPublic;
    public final RadioButton lsfRadio;
    public final Spinner teacherSpinner;
    public final Spinner secondSpinner;
    public final SegmentedGroup segmentedGroup;
    protected LessonWrapper lesson;
    protected Boolean enabledFlag;
    protected Boolean readOnly;
    protected Boolean pending;
    protected Boolean locked;
    /**
     * Both lesson and lessonWrapper have type LessonWrapper, and only setLessonWrapper is declared
     * here, so which field receives the value depends on the subclass implementation.
     */
    protected LessonWrapper lessonWrapper;
    public final RadioButton radioYellow;
    public final RadioButton firstOptionRadio;
    public final SwitchCompat switchCompat;
    public final SwitchCompat optionSwitch;

    public abstract void setLessonWrapper(LessonWrapper lesson);

    public abstract void setCard(Card card);

    /**
     * The four Boolean setters take boxed values, so null can reach any of them and the
     * implementation must decide how it is shown.
     */
    public abstract void setEnabledFlag(Boolean enabled);

    public abstract void setReadOnly(Boolean editable);

    public abstract void setPending(Boolean visible);

    public abstract void setClasse(Classe classe);

    public abstract void setLocked(Boolean required);

    /**
     * The appBarLayout argument is not kept in a field. Every other argument is assigned to its
     * field, and most of them also to a second alias field.
     */
    protected LessonFormBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout, EditText titleInput, RadioButton radioPublic, Button saveButton
        , RadioButton radioPrivate, RadioButton radioGreen, RadioButton radioYellow, Spinner typeSpinner
        , RadioButton radioRed, RadioButton radioBlue, RadioButton radioOrange
        , EditText commentInput, Spinner subjectSpinner, Spinner teacherSpinner
        , CoordinatorLayout coordinatorLayout, RadioGroup typeGroup
        , RadioButton radioDefault, LinearLayout optionsLayout, Spinner periodSpinner
        , SwitchCompat switchCompat, Toolbar toolbar, SegmentedGroup segmentedGroup
        , LinearLayout attachmentLayout, FormSectionBinding uploadData, RadioGroup visibilityGroup
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subjectSpinner = subjectSpinner;
        // fourthSpinner is the subject spinner, firstSpinner the period spinner and thirdSpinner
        // the type spinner. secondSpinner, set further down, is the teacher spinner.
        this.fourthSpinner = subjectSpinner;
        this.periodSpinner = periodSpinner;
        this.firstSpinner = periodSpinner;
        this.typeSpinner = typeSpinner;
        this.thirdSpinner = typeSpinner;
        this.radioDefault = radioDefault;
        // The option-named radios alias the colour and visibility ones: firstOptionRadio is
        // radioYellow, secondOptionRadio radioBlue, thirdOptionRadio radioRed, fourthOptionRadio
        // radioOrange and fifthOptionRadio radioPrivate, while lssRadio, lscRadio and lsfRadio are
        // radioDefault, radioGreen and radioPublic.
        this.lssRadio = radioDefault;
        this.coordinatorLayout = coordinatorLayout;
        this.uploadData = uploadData;
        // formSection is the same included binding as uploadData, so rebinding or hiding one
        // affects the other.
        this.formSection = uploadData;
        this.titleInput = titleInput;
        // argumentEdit is the title input, and notesEdit, set further down, is the comment input.
        this.argumentEdit = titleInput;
        this.attachmentLayout = attachmentLayout;
        // spinnerRow is the attachment layout itself, not a separate row.
        this.spinnerRow = attachmentLayout;
        this.radioOrange = radioOrange;
        this.fourthOptionRadio = radioOrange;
        this.optionsLayout = optionsLayout;
        this.typeGroup = typeGroup;
        this.radioBlue = radioBlue;
        this.secondOptionRadio = radioBlue;
        this.radioPrivate = radioPrivate;
        this.fifthOptionRadio = radioPrivate;
        this.radioGreen = radioGreen;
        this.lscRadio = radioGreen;
        this.visibilityGroup = visibilityGroup;
        // optionGroup is the visibility group, while typeGroup has no alias.
        this.optionGroup = visibilityGroup;
        this.commentInput = commentInput;
        this.notesEdit = commentInput;
        this.radioRed = radioRed;
        this.thirdOptionRadio = radioRed;
        this.toolbar = toolbar;
        this.saveButton = saveButton;
        this.radioPublic = radioPublic;
        this.lsfRadio = radioPublic;
        this.teacherSpinner = teacherSpinner;
        this.secondSpinner = teacherSpinner;
        this.segmentedGroup = segmentedGroup;
        this.radioYellow = radioYellow;
        this.firstOptionRadio = radioYellow;
        this.switchCompat = switchCompat;
        // optionSwitch and switchCompat are one SwitchCompat.
        this.optionSwitch = switchCompat;
    }

}
