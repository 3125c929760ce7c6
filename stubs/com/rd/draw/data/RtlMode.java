// Stand-in for PageIndicatorView's RtlMode (com.romandanylyk, not served).
package com.rd.draw.data;

public enum RtlMode {
    On, Off, Auto
}
