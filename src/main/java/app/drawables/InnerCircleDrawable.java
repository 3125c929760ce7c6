/*
 * Draws the CircleDrawable disc and then a white disc whose radius is 8 pixels smaller on top of
 * it, leaving a colored ring 8 pixels wide.
 */
package app.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;

public class InnerCircleDrawable extends CircleDrawable {

    private final Paint paint2 = new Paint();

    public InnerCircleDrawable(int color) {
        super(color);
        // Opaque white in ARGB, painted over the colored disc.
        paint2.setColor(0xFFFFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int cx = getBounds().centerX();
        int cy = getBounds().centerY();
        int radius = getBounds().height() / 2;
        // Bounds 40 pixels tall give an outer radius of 20 and an inner radius of 12.
        canvas.drawCircle(cx, cy, radius - 8, paint2);
    }

    @Override
    public void setAlpha(int alpha) {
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
}
