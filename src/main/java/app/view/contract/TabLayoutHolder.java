/*
 * Contract for types that expose a Material TabLayout through one getter.
 */
package app.view.contract;

import com.google.android.material.tabs.TabLayout;

public interface TabLayoutHolder {
    TabLayout getTabLayout();
}
