/*
 * Slides an extra view out of sight when the list scrolls with positive dy and back in otherwise,
 * on top of the FAB show and hide done by the base class. A four-value state field controls the
 * animations: a hide starts only from fully shown and a show only from fully hidden, so scroll
 * events during a running animation do nothing. setEnabled forces a show or a hide and, while
 * disabled, stops scrolling from having any effect.
 */
package app.fab;

import android.content.Context;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.core.DisplayUtils;

public class FabHideOnScroll extends FabScrollListener {

    // FAB current visible state
    private static final int FAB_HIDDEN = 0;      // Fully hidden
    private static final int FAB_HIDING = 1;      // Animating towards hiding
    private static final int FAB_SHOWING = 2;     // Animating towards shown
    private static final int FAB_SHOWN = 3;       // Fully shown

    /**
     * Starts at FAB_SHOWN in the constructor, so the view is assumed to be visible when this
     * listener is created.
     */
    private int state;
    private boolean enabled;
    private View view;
    private Context context;

    public FabHideOnScroll(Context context, FloatingActionButton fab, View view) {

        super(fab);

        this.context = context;
        this.view = view;

        state = FAB_SHOWN;
        enabled = true;

    }

    private void animateHide() {

        if (state == FAB_SHOWN) {

            // Slide the view down by its height plus a 16dp margin over 200ms
            int translation = view.getHeight()
                    + DisplayUtils.dpToPx(context, 16);

            view
                    .animate()
                    .setDuration(200L)
                    .translationY(translation)
                    .withStartAction(this::onHideStart)
                    .withEndAction(this::onHideEnd);

        }

    }

    private void onHideStart() {

        state = FAB_HIDING;

    }

    /**
     * Setting GONE after the slide means the hidden view no longer takes layout space; onShowStart
     * makes it VISIBLE again before sliding it back.
     */
    private void onHideEnd() {

        view.setVisibility(View.GONE);
        state = FAB_HIDDEN;

    }

    //-------------------------------------------------//

    private void onShowStart() {

        // The view was set GONE when hidden, so make it visible before sliding it back in

        view.setVisibility(View.VISIBLE);
        state = FAB_SHOWING;

    }

    private void onShowEnd() {

        state = FAB_SHOWN;

    }

    //-------------------------------------------------//
    // ANIMATE

    private void animateShow() {

        // A show requested while a hide is still running is dropped, so the view stays hidden
        // until the next show request after it reaches FAB_HIDDEN.
        if (state == FAB_HIDDEN) {

            view
                    .animate()
                    .setDuration(200L)
                    .translationY(0)
                    .withStartAction(this::onShowStart)
                    .withEndAction(this::onShowEnd);

        }
    }

    //-------------------------------------------------//
    // OVERRIDE METHODS

    @Override
    protected boolean isEnabled() {

        return enabled;

    }

    @Override
    protected void showFab() {

        // The base call toggles the FAB itself; the animation then moves the separate view.
        super.showFab();
        animateShow();

    }

    @Override
    protected void hideFab() {

        super.hideFab();
        animateHide();

    }

    //-------------------------------------------------//
    // PUBLIC METHODS

    public void setEnabled(boolean enable) {
        // The flag is stored first so that isEnabled() already reflects it. Disabling hides both
        // the FAB and the view, and later scrolls are ignored until the listener is enabled again.
        this.enabled = enable;
        if (enabled) showFab();
        else hideFab();
    }

}
