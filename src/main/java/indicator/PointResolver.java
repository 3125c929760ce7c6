/*
 * Computes the indicator view's size from the Indicator's count, radius, stroke, spacing,
 * orientation, animation type and padding. It then reconciles that size with the parent's measure
 * specs. The result is stored back on the Indicator as the measured width and height, and also
 * returned as a pair.
 */
package indicator;

import android.util.Pair;
import android.view.View;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;
import com.rd.draw.data.Indicator;

public class PointResolver {
    
    public Pair<Integer, Integer> measure(Indicator settings, int widthMeasureSpec,
                                          int heightMeasureSpec) {
        
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        
        int measuredWidth = 0;
        int measuredHeight = 0;
        
        int count = settings.getCount();
        int radius = settings.getRadius();
        int stroke = settings.getStrokeWidth();
        int spacing = settings.getSpacing();
        
        int paddingLeft = settings.getPaddingLeft();
        int paddingTop = settings.getPaddingTop();
        int paddingRight = settings.getPaddingRight();
        int paddingBottom = settings.getPaddingBottom();
        
        int dotWidth = radius * 2;
        Orientation orientation = settings.getOrientation();
        
        if (count != 0) {
            // Each dot takes its diameter plus a stroke on both sides, with spacing only between
            // dots. E.g. count 3, radius 6, stroke 1 and spacing 8 give 36 + 6 + 16 = 58 wide and
            // 12 + 1 = 13 high. With count 0 the content stays 0 and only padding counts.
            int width = (dotWidth * count) + ((stroke * 2) * count) + (spacing * (count - 1));
            int height = dotWidth + stroke;
            
            measuredWidth = width;
            measuredHeight = height;
            
            // Vertical indicators swap width and height
            if (orientation != Orientation.HORIZONTAL) {
                measuredHeight = width;
                measuredWidth = height;
            }
        }
        
        AnimationType animationType = settings.getAnimationType();
        // The drop animation doubles the cross-axis size: height when horizontal, width when
        // vertical.
        if (animationType == AnimationType.DROP) {
            if (orientation == Orientation.HORIZONTAL) {
                measuredHeight *= 2;
            } else {
                measuredWidth *= 2;
            }
        }
        
        
        measuredWidth += (paddingLeft + paddingRight);
        measuredHeight += (paddingTop + paddingBottom);
        
        Orientation baseOrientation = Orientation.HORIZONTAL;
        // EXACTLY keeps the parent's size, AT_MOST takes the smaller of content and limit, and any
        // other mode uses the content size.
        if (widthMode != View.MeasureSpec.EXACTLY) {
            if (widthMode == View.MeasureSpec.AT_MOST) {
                widthSize = Math.min(measuredWidth, widthSize);
            } else {
                widthSize = measuredWidth;
            }
        }
        
        if (heightMode != View.MeasureSpec.EXACTLY) {
            if (heightMode == View.MeasureSpec.AT_MOST) {
                heightSize = Math.min(measuredHeight, heightSize);
            } else {
                heightSize = measuredHeight;
            }
        }
        
        // Negative results are clamped to 0 before they are stored.
        if (widthSize < 0)
            widthSize = 0;
        if (heightSize < 0)
            heightSize = 0;
        
        settings.setMeasuredWidth(widthSize);
        settings.setMeasuredHeight(heightSize);
        
        return new Pair<>(widthSize, heightSize);
    }
}
