/*
 * Contract for objects that can be dismissed by a call without arguments.
 */
package app.view.contract;

public interface Dismissible {
    void dismiss();
}
