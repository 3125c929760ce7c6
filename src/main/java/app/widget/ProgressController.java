/*
 * Wraps a ProgressDelegate built from a viewport and a state listener. reset cancels and then
 * begins again, stop only cancels, and setProgress passes the value to update. Each call is
 * skipped when the delegate is null.
 */
package app.widget;

import app.animation.AnimationHost;
import app.animation.ProgressDelegate;
import app.graphics.Viewport;

public class ProgressController {

    private ProgressDelegate delegate;

    public ProgressController(Viewport viewport, AnimationHost.StateListener AnimationListener) {
        delegate = new ProgressDelegate(viewport, AnimationListener);
    }

    public void reset() {
        if (delegate != null) {
            // Cancelling first stops a running animation before the new one begins.
            delegate.cancel();
            delegate.begin();
        }
    }

    public void stop() {
        if (delegate != null) {
            delegate.cancel();
        }
    }

    public void setProgress(float progress) {
        if (delegate != null) {
            delegate.update(progress);
        }
    }

}
