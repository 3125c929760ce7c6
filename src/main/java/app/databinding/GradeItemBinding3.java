package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Grade;

/**
 * Base of one grade slot of the schoolbook: its number, the grade's value and a colour mark.
 */
public abstract class GradeItemBinding3 extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView colorView;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView gradeText;

    /**
     * Null leaves the grade text empty.
     */
    @Nullable
    protected Grade mGrade;

    /**
     * Null is shown as "0", because the implementation unboxes it with safeUnbox.
     */
    @Nullable
    protected Integer mValue;

    protected GradeItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView colorView,
            TextView valueText,
            TextView gradeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorView = colorView;
        this.valueText = valueText;
        this.gradeText = gradeText;
    }

    public abstract void setGrade(@Nullable Grade grade);

    public abstract void setValue(@Nullable Integer value);

    /**
     * Inflates item_schoolbook_grade with no parent; the caller adds the root view where it belongs.
     */
    @NonNull
    public static GradeItemBinding3 inflate(@NonNull LayoutInflater inflater) {
        // The root is not attached to any parent, and the default component applies.
        return ViewDataBinding.<GradeItemBinding3>inflateInternal(inflater, R.layout.item_schoolbook_grade, null, false, DataBindingUtil.getDefaultComponent());
    }
}
