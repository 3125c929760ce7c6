// Stand-in for PageIndicatorView's ValueController (com.romandanylyk, not served): only its listener type.
package com.rd.animation.controller;

import com.rd.animation.data.Value;

public class ValueController {

    /** Told of every value an animation produces. */
    public interface UpdateListener {
        void onStateChanged(Value value);
    }
}
