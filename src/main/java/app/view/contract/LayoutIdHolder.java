/*
 * Contract with the same int getLayoutId signature as LayoutHolder.
 */
package app.view.contract;

public interface LayoutIdHolder {
    int getLayoutId();
}
