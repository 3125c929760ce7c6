/*
 * Abstract binding base for a class detail form. It keeps public handles to the form's radio
 * buttons, check box, spinners, edit fields, containers and an included FormSectionBinding, and it
 * declares the variables the form binds. The constructor receives every view already found by a
 * subclass and stores each one in a final field, so the handles never change after construction.
 * The six abstract setters are left to a subclass, and the protected fields hold the variable
 * values.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.student.Student;

import java.util.Date;

public abstract class ClasseDetailBinding extends ViewDataBinding {
    public final android.widget.RadioButton radioOne;
    public final android.widget.CheckBox checkBox;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    public final android.widget.TextView titleText;
    public final android.widget.RadioButton radioTwo;
    public final android.widget.EditText nameField;
    public final android.widget.RadioButton radioThree;
    public final android.widget.RadioButton radioFour;
    public final android.widget.RadioButton radioFive;
    public final android.widget.RadioButton radioSix;
    public final android.widget.Spinner spinnerOne;
    public final android.widget.RadioButton radioSeven;
    public final android.widget.LinearLayout containerOne;
    public final android.widget.EditText noteField;
    public final android.widget.RadioButton radioEight;
    public final android.widget.LinearLayout containerTwo;
    public final android.widget.Spinner spinnerTwo;
    /**
     * This is the binding of an included layout rather than a plain view; that layout's own views
     * are reached through it.
     */
    public final FormSectionBinding formSection ;
    public final android.widget.RadioButton radioNine;
    public final android.widget.LinearLayout containerThree;
    public final android.widget.Spinner spinnerThree;
    public final android.widget.EditText valueField;
    /**
     * These are the variables the layout binds; they are protected so that the subclass that
     * implements the setters can store and read them.
     */
    protected Classe classe;
    protected Date date;
    protected Student student;
    /**
     * The flags are boxed, so each one can also be null.
     */
    protected Boolean flagOne;
    protected Boolean flagTwo;
    protected Boolean flagThree;

    protected ClasseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioButton radioOne
        , android.widget.CheckBox checkBox
        , androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout
        , android.widget.TextView titleText
        , android.widget.RadioButton radioTwo
        , android.widget.EditText nameField
        , android.widget.RadioButton radioThree
        , android.widget.RadioButton radioFour
        , android.widget.RadioButton radioFive
        , android.widget.RadioButton radioSix
        , android.widget.Spinner spinnerOne
        , android.widget.RadioButton radioSeven
        , android.widget.LinearLayout containerOne
        , android.widget.EditText noteField
        , android.widget.RadioButton radioEight
        , android.widget.LinearLayout containerTwo
        , android.widget.Spinner spinnerTwo
        , app.databinding.FormSectionBinding formSection 
        , android.widget.RadioButton radioNine
        , android.widget.LinearLayout containerThree
        , android.widget.Spinner spinnerThree
        , android.widget.EditText valueField
    ) {
        // The view fields are assigned after this call returns, so they are still null while the
        // ViewDataBinding constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.radioOne = radioOne;
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.radioTwo = radioTwo;
        this.nameField = nameField;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
        this.radioSix = radioSix;
        this.spinnerOne = spinnerOne;
        this.radioSeven = radioSeven;
        this.containerOne = containerOne;
        this.noteField = noteField;
        this.radioEight = radioEight;
        this.containerTwo = containerTwo;
        this.spinnerTwo = spinnerTwo;
        this.formSection  = formSection ;
        this.radioNine = radioNine;
        this.containerThree = containerThree;
        this.spinnerThree = spinnerThree;
        this.valueField = valueField;
    }
    /**
     * There is one abstract setter per bound variable; the implementing subclass decides how each
     * value reaches the views.
     */
    public abstract void setClasse(Classe Classe);
    public abstract void setDate(Date Date);
    public abstract void setFlagOne(Boolean FlagOne);
    public abstract void setFlagTwo(Boolean FlagTwo);
    public abstract void setFlagThree(Boolean FlagThree);
    public abstract void setStudent(Student Student);
}
