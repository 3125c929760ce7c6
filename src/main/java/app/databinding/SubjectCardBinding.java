/*
 * Abstract binding base with a protected Subject field, but with no views and no setter declared
 * here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.Subject;

public abstract class SubjectCardBinding extends ViewDataBinding {
    protected Subject subject;

    protected SubjectCardBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
