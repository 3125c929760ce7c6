/*
 * Supplies the layout id that BindingFragment inflates with data binding.
 */
package app.contacts.ui;

public interface LayoutIdProvider {
    int getLayoutId();
}
