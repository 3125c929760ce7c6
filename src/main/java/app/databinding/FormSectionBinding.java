/*
 * Abstract base binding for an included layout that takes one nullable text value. Subclasses
 * implement setText and can keep the value in mtext. GradeEditBinding embeds one as its upload
 * section, and GradeFormBindingBase holds one as well.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

public abstract class FormSectionBinding extends ViewDataBinding {
    protected String mtext;

    protected FormSectionBinding(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final ContentLoadingProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setText(@Nullable String text);
}
