/*
 * Abstract binding base that declares one variable, a Subject, with a setter for a subclass to
 * implement and a protected field to hold the value.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Subject;

public abstract class SubjectBinding extends ViewDataBinding {
    protected Subject subject;

    protected SubjectBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setSubject(Subject Subject);
}
