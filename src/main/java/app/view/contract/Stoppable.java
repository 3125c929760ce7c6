/*
 * Contract for objects that can be stopped by a call without arguments.
 */
package app.view.contract;

public interface Stoppable {
    void stop();
}
