package app.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The marker of a note shared with others: the private marker with a white dot in its centre.
 */
public class PublicAnnotationDrawable extends PrivateAnnotationDrawable {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PublicAnnotationDrawable(Integer color) {
        super(color);
        dotPaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        // The dot is drawn after the fill so it lies on top.
        super.draw(canvas);
        // This equals the corner radius, so the dot's diameter is half the shorter side: 40×20
        // bounds give a 5-pixel radius.
        float radius = Math.min(getBounds().width(), getBounds().height()) / 4f;
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), radius, dotPaint);
    }
}
