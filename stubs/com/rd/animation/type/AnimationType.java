// Stand-in for PageIndicatorView's AnimationType (com.romandanylyk, not served): the selection effects, in attribute order.
package com.rd.animation.type;

public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
