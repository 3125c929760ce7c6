/*
 * Contract for types that report an int layout id through getLayoutId.
 */
package app.view.contract;

public interface LayoutHolder {
    int getLayoutId();
}
