// Stand-in for PageIndicatorView's Indicator (com.romandanylyk, not served): the settings and sizes the indicator is drawn from.
package com.rd.draw.data;

import com.rd.animation.type.AnimationType;

/**
 * Holds what the attributes set and what measuring computes; nothing sets the paddings here, so
 * they read 0.
 */
public class Indicator {

    /**
     * Several fields here, this one included, have a setter but no getter, so a value stored
     * through them can't be read back from this stub; the library's Indicator gives each field a
     * getter.
     */
    private long animationDuration;
    private boolean animated;
    private AnimationType animationType;
    private RtlMode rtlMode;
    private boolean autoPlay;
    private long autoPlayDelay;
    private int backgroundColor;
    private int foregroundColor;
    private int layoutResId;
    private boolean autoVisibility;
    private boolean interactive;
    private int count;
    private int selectedPosition;
    private int lastSelectedPosition;
    private int currentPosition;
    private int radius;
    private Orientation orientation;
    private int spacing;
    private float scaleFactor;
    private int strokeWidth;
    private int measuredWidth;
    private int measuredHeight;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    public void setRtlMode(RtlMode rtlMode) {
        this.rtlMode = rtlMode;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setAutoPlayDelay(long autoPlayDelay) {
        this.autoPlayDelay = autoPlayDelay;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public void setAutoVisibility(boolean autoVisibility) {
        this.autoVisibility = autoVisibility;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setLastSelectedPosition(int lastSelectedPosition) {
        this.lastSelectedPosition = lastSelectedPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setMeasuredWidth(int measuredWidth) {
        this.measuredWidth = measuredWidth;
    }

    public void setMeasuredHeight(int measuredHeight) {
        this.measuredHeight = measuredHeight;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }
}
