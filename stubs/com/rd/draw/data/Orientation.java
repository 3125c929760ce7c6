// Stand-in for PageIndicatorView's Orientation (com.romandanylyk, not served).
package com.rd.draw.data;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
