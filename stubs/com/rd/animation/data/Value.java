// Stand-in for PageIndicatorView's Value (com.romandanylyk, not served): what an animation hands its listener.
package com.rd.animation.data;

public interface Value {
}
