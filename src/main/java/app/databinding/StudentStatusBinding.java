/*
 * Abstract binding that exposes one status text view and a protected StudentStatus.Status value.
 * It declares setStatus for a subclass to implement, leaving it to that subclass to turn the value
 * into the view's content.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.student.StudentStatus;

public abstract class StudentStatusBinding extends ViewDataBinding {
    public final TextView statusText;
    protected StudentStatus.Status status;
    protected StudentStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
    }
    public abstract void setStatus(StudentStatus.Status status);
}
