// Stand-in for PageIndicatorView's WormAnimationValue (com.romandanylyk, not served): the two edges of the moving worm.
package com.rd.animation.data.type;

import com.rd.animation.data.Value;

public class WormAnimationValue implements Value {

    private int start;
    private int end;

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
