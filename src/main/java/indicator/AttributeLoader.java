/*
 * Turns the page indicator's XML attributes into values on the Indicator passed to the
 * constructor. init obtains one TypedArray and runs four readers. Each reader pulls a group of
 * attributes, clamps them into valid ranges and writes them through the Indicator's setters, then
 * init recycles the array. The reader order matters: the size reader checks the animation type
 * that the animation reader has already stored on the Indicator.
 */
package indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.rd.animation.type.AnimationType;
import eu.dalmelia.classevivadocente.R;
import com.rd.utils.DensityUtils;
import com.rd.draw.data.Orientation;
import com.rd.draw.data.RtlMode;
import com.rd.draw.data.Indicator;

/**
 * Reads the indicator's styled XML attributes and stores the clamped values in the shared
 * Indicator.
 */
public class AttributeLoader {
    
    /**
     * Owned by the caller and set once in the constructor; this class only writes to it through
     * setters.
     */
    private Indicator settings;
    
    public AttributeLoader(Indicator settings) {
        this.settings = settings;
    }
    
    /**
     * Maps the integer enum value from XML to an AnimationType by position 0 to 9; any value
     * outside that range falls back to NONE instead of failing.
     */
    private AnimationType parseAnimationType(int type) {
        switch (type) {
            case 0:
                return AnimationType.NONE;
            case 1:
                return AnimationType.COLOR;
            case 2:
                return AnimationType.SCALE;
            case 3:
                return AnimationType.WORM;
            case 4:
                return AnimationType.SLIDE;
            case 5:
                return AnimationType.FILL;
            case 6:
                return AnimationType.THIN_WORM;
            case 7:
                return AnimationType.DROP;
            case 8:
                return AnimationType.SWAP;
            case 9:
                return AnimationType.SCALE_DOWN;
        }
        
        return AnimationType.NONE;
    }
    
    /**
     * Maps 0, 1 and 2 to On, Off and Auto; every other value, including negatives, becomes Auto.
     */
    private RtlMode parseRtlMode(int mode) {
        switch (mode) {
            case 0:
                return RtlMode.On;
            case 1:
                return RtlMode.Off;
            case 2:
                return RtlMode.Auto;
            default:
                return RtlMode.Auto;
        }
    }
    
    private void readAnimationAttrs(TypedArray typedArray) {
        boolean animated = typedArray.getBoolean(R.styleable.PageIndicatorView_piv_animated, false);
        // Duration defaults to 350 when the attribute is absent, and a negative value is raised to
        // 0, so the stored duration is never negative.
        long anim_duration = typedArray.getInt(R.styleable.PageIndicatorView_piv_animationDuration, 350);
        if (anim_duration < 0)
            anim_duration = 0;
        
        AnimationType animationType = parseAnimationType(typedArray.getInt(R.styleable.PageIndicatorView_piv_animationType, AnimationType.NONE.ordinal()));
        RtlMode rtlMode = parseRtlMode(typedArray.getInt(R.styleable.PageIndicatorView_piv_rtlMode, RtlMode.Off.ordinal()));
        
        boolean autoPlay = typedArray.getBoolean(R.styleable.PageIndicatorView_piv_autoPlay, false);
        // The delay is stored as read, with 3000 as the default when the attribute is missing.
        long autoPlayDelay = typedArray.getInt(R.styleable.PageIndicatorView_piv_autoPlayDelay, 3000);
        
        settings.setAnimationDuration(anim_duration);
        settings.setAnimated(animated);
        settings.setAnimationType(animationType);
        settings.setRtlMode(rtlMode);
        
        settings.setAutoPlay(autoPlay);
        settings.setAutoPlayDelay(autoPlayDelay);
    }
    
    private void readColors(TypedArray typedArray) {
        // Falls back to translucent white for unselected dots and opaque white for the selected
        // dot when the attributes are not set.
        @ColorInt int unselectedColor = typedArray.getColor(R.styleable.PageIndicatorView_piv_backgroundColor, Color.parseColor("#33ffffff"));
        @ColorInt int selectedColor = typedArray.getColor(R.styleable.PageIndicatorView_piv_foregroundColor, Color.parseColor("#ffffff"));
        
        settings.setBackgroundColor(unselectedColor);
        settings.setForegroundColor(selectedColor);
    }
    
    private void readCountAndSelection(TypedArray typedArray) {
        // -1 stands for no layout resource when the attribute is missing, and it is stored
        // unchanged.
        int layoutResId = typedArray.getResourceId(R.styleable.PageIndicatorView_piv_layoutResId, -1);
        boolean autoVisibility = typedArray.getBoolean(R.styleable.PageIndicatorView_piv_autoVisibility, true);
        boolean interactive = typedArray.getBoolean(R.styleable.PageIndicatorView_piv_interactive, false);
        
        // -1 marks a missing count, which becomes 3. An explicit -1 in XML also becomes 3, while
        // other values, including 0, are kept.
        int count = typedArray.getInt(R.styleable.PageIndicatorView_piv_count, -1);
        if (count == -1)
            count = 3;
        
        // Keep the selection inside [0, count - 1]
        int selectedPosition = typedArray.getInt(R.styleable.PageIndicatorView_piv_selectedPosition, 0);
        if (selectedPosition < 0) {
            selectedPosition = 0;
        } else {
            // The upper bound applies only to a positive count, e.g. count 3 and selection 5 gives
            // 2. With count 0, a non-negative selection is left as read.
            if (count > 0 && selectedPosition > count - 1)
                selectedPosition = count - 1;
        }
        
        settings.setLayoutResId(layoutResId);
        settings.setAutoVisibility(autoVisibility);
        settings.setInteractive(interactive);
        
        // Selected, last selected and current position all start at the same clamped index.
        settings.setCount(count);
        settings.setSelectedPosition(selectedPosition);
        settings.setLastSelectedPosition(selectedPosition);
        settings.setCurrentPosition(selectedPosition);
    }
    
    /**
     * Must run after readAnimationAttrs, because the stroke rule below tests the animation type
     * stored there; reading sizes first would test whatever type the Indicator held before.
     */
    private void readOrientationAndSizes(TypedArray typedArray) {
        // Any orientation value other than 0 is treated as vertical.
        Orientation orientation = typedArray.getInt(R.styleable.PageIndicatorView_piv_orientation, Orientation.HORIZONTAL.ordinal()) == 0 ? Orientation.HORIZONTAL : Orientation.VERTICAL;
        
        // Dimensions arrive as float pixels and are truncated to int; radius defaults to 6dp and
        // is floored at 0.
        int radius = (int) typedArray.getDimension(R.styleable.PageIndicatorView_piv_radius, DensityUtils.dpToPx(6));
        if (radius < 0)
            radius = 0;
        
        int spacing = (int) typedArray.getDimension(R.styleable.PageIndicatorView_piv_spacing, DensityUtils.dpToPx(8));
        if (spacing < 0)
            spacing = 0;
        
        // Scale factor defaults to 0.7 and is pinned to [0.3, 1]; e.g. 0.1 becomes 0.3 and 1.5
        // becomes 1.
        float scaleFactor = typedArray.getFloat(R.styleable.PageIndicatorView_piv_scaleFactor, .7f);
        if (scaleFactor < .3f) {
            scaleFactor = .3f;
        } else if (scaleFactor > 1f) {
            scaleFactor = 1f;
        }
        
        // Stroke defaults to 1dp and is capped at the radius, e.g. radius 6 and stroke 10 gives 6.
        int stroke = (int) typedArray.getDimension(R.styleable.PageIndicatorView_piv_strokeWidth, DensityUtils.dpToPx(1));
        if (stroke > radius)
            stroke = radius;
        
        // Only the fill animation draws a stroke
        if (settings.getAnimationType() != AnimationType.FILL)
            stroke = 0;
        
        settings.setRadius(radius);
        settings.setOrientation(orientation);
        settings.setSpacing(spacing);
        settings.setScaleFactor(scaleFactor);
        settings.setStrokeWidth(stroke);
    }
    
    public void init(Context context, AttributeSet attrs) {
        // Both default-style arguments are 0, so no default style attribute or resource is applied
        // beyond attrs and the theme.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView, 0, 0);
        
        readCountAndSelection(typedArray);
        readColors(typedArray);
        readAnimationAttrs(typedArray);
        readOrientationAndSizes(typedArray);
        
        // Recycled only after all four readers finish; the array must not be read after this call.
        typedArray.recycle();
    }
}
