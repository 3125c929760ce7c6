/*
 * Draws a rounded rectangle that fills its bounds, in the colour given to the constructor. The
 * corner radius is recomputed from the current bounds on each draw, so the shape follows size
 * changes. The paint and the radius are protected so subclasses can build on them.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The marker of a note: a rounded rectangle filled with the note's colour, filling its bounds.
 */
public class PrivateAnnotationDrawable extends Drawable {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The colour is unboxed when it is passed to the paint, so a null colour throws
     * NullPointerException.
     */
    public PrivateAnnotationDrawable(Integer color) {
        paint.setColor(color);
    }

    protected float getCornerRadius() {
        // The radius is a quarter of the shorter side: bounds of 40×24 give min(40, 24) / 4 = 6.
        return Math.min(getBounds().width(), getBounds().height()) / 4f;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(getBounds()), getCornerRadius(), getCornerRadius(), paint);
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
        // The result is translucent because the pixels outside the rounded corners stay
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
