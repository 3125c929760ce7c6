/*
 * Drawable that fills a circle of one fixed color centered in its bounds. The color is held both
 * in the Paint and in a field so getConstantState can build a CircleConstantState. That state's
 * newDrawable methods create fresh CircleDrawable instances with the same color. Alpha and color
 * filters are ignored, and opacity is reported as opaque.
 */
package app.drawables;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class CircleDrawable extends Drawable {

    private final Paint paint = new Paint();
    private final int color;

    public CircleDrawable(int color) {
        paint.setColor(color);
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        int cx = getBounds().centerX();
        int cy = getBounds().centerY();
        // The radius comes from the height only: bounds 100x60 give a circle of radius 30 centered
        // at (50, 30), leaving the width unused.
        int radius = getBounds().height() / 2;
        canvas.drawCircle(cx, cy, radius, paint);
    }

    @Override
    public void setAlpha(int i) {
        //intentionally empty
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        //intentionally empty
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public ConstantState getConstantState() {
        return new CircleConstantState(color);
    }

    static final class CircleConstantState extends ConstantState {
        private int color;

        CircleConstantState(int color) {
            this.color = color;
        }

        @Override
        public Drawable newDrawable() {
            return new CircleDrawable(color);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new CircleDrawable(color);
        }

        @Override
        public int getChangingConfigurations() {
            // No configuration changes are declared as affecting this state.
            return 0;
        }
    }
}
