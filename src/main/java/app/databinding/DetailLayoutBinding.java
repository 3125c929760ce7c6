/*
 * Abstract binding base whose constructor takes an icon, four text views and header, body and
 * footer layouts. It forwards only the binding component, the root view and the local field count
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DetailLayoutBinding extends ViewDataBinding {
    protected DetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon, TextView titleText, TextView dateText, TextView timeText
        , LinearLayout header, LinearLayout body, LinearLayout footer, TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
