/*
 * A SwipeRefreshLayout that can be declared in XML layouts and, when constructed, sets its
 * progress spinner to cycle through the platform's holo light blue, green and red colors.
 */
package eu.dalmelia.classevivadocente.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ColoredSwipeRefreshLayout extends SwipeRefreshLayout {
    public ColoredSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColors(context);
    }

    private void setColors(Context context) {
        // setColorSchemeColors takes resolved color ints, so each resource id is resolved against
        // the given context first.
        setColorSchemeColors(
                ContextCompat.getColor(context, android.R.color.holo_blue_light),
                ContextCompat.getColor(context, android.R.color.holo_green_light),
                ContextCompat.getColor(context, android.R.color.holo_red_light)
        );
    }
}
