/*
 * Exposes the three views of one grade entry as final public fields, which a subclass fills in its
 * constructor after the base binding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of one grade in a student's grade strip: its value between a grade and a type indicator.
 */
public abstract class GradeDetailBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView gradeIndicator;

    @NonNull
    public final TextView gradeValue;

    @NonNull
    public final AppCompatImageView typeIndicator;

    /**
     * Parameter order is grade indicator, value text, type indicator, the same order in which the
     * subclass passes its slots 1 to 3.
     */
    protected GradeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView gradeIndicator,
            TextView gradeValue,
            AppCompatImageView typeIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gradeIndicator = gradeIndicator;
        this.gradeValue = gradeValue;
        this.typeIndicator = typeIndicator;
    }
}
