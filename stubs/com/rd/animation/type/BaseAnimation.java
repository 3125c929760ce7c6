// Stand-in for PageIndicatorView's BaseAnimation (com.romandanylyk, not served): base of an indicator animation.
package com.rd.animation.type;

import android.animation.Animator;

import com.rd.animation.controller.ValueController;

/**
 * Holds the listener told of each new value, the animator a subclass builds, and the duration in
 * milliseconds that the subclass spreads over its animators.
 */
public abstract class BaseAnimation<T extends Animator> {

    protected ValueController.UpdateListener listener;
    protected T animator;
    protected long duration = 350;

    public BaseAnimation(ValueController.UpdateListener listener) {
        this.listener = listener;
    }

    public abstract T createAnimatorSet();

    /** Seeks the animation to progress, a fraction 0 to 1 of the duration. */
    public abstract BaseAnimation<T> setProgress(float progress);

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
