/*
 * Abstract binding holder for a date row. It keeps one TextView under two field names, dateView
 * and dateText, and declares a nullable date variable that subclasses set through the abstract
 * setDate.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

public abstract class DateItemBinding extends ViewDataBinding {

    // views

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView dateText;

    // data
    @Nullable
    protected Date date;

    protected Date mDate;

    protected DateItemBinding(@Nullable Object bindingComponent, @NonNull View root,
                              int localFieldCount,
                              @NonNull TextView dateView) {
        super(bindingComponent, root, localFieldCount);
        this.dateView = dateView;
        this.dateText = dateView;
    }

    public abstract void setDate(@Nullable Date date);

}
