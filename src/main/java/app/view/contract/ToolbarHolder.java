/*
 * Contract for types that expose an AppCompat Toolbar through one getter.
 */
package app.view.contract;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarHolder {
    Toolbar getToolbar();
}
