/*
 * Contract for types that expose a CoordinatorLayout through one getter.
 */
package app.view.contract;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public interface CoordinatorHolder {
    CoordinatorLayout getCoordinatorLayout();
}
