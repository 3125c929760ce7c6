/*
 * Binding base with no named views beyond the root, holding only the ChoiceResponse variable that
 * a subclass binds into the layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.network.ChoiceResponse;

public abstract class ChoiceInitialsBase extends ViewDataBinding {

    protected ChoiceResponse choice;

    protected ChoiceInitialsBase(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
