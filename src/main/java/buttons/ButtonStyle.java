package buttons;

import android.content.Context;

/**
 * How a button's background is drawn: its shape drawable, the colour at rest and when pressed,
 * and an optional corner radius.
 */
public class ButtonStyle {

    private final int shapeRes;
    private final int style;
    private final int pressedStyle;
    private final Radius cornerRadius;

    /**
     * @param style        colour resource of the button at rest
     * @param pressedStyle colour resource of the pressed button
     * @param cornerRadius null to keep the shape's own corners
     */
    public ButtonStyle(int shapeRes, int style, int pressedStyle, Radius cornerRadius) {
        this.shapeRes = shapeRes;
        this.style = style;
        this.pressedStyle = pressedStyle;
        this.cornerRadius = cornerRadius;
    }

    public int getShapeRes() {
        return shapeRes;
    }

    public int getStyle() {
        return style;
    }

    public int getPressedStyle() {
        return pressedStyle;
    }

    public Radius getCornerRadius() {
        return cornerRadius;
    }

    /** A radius in dp. */
    public static final class Radius {
        private final float dp;

        public Radius(float dp) {
            this.dp = dp;
        }

        public float toPixels(Context context) {
            return dp * context.getResources().getDisplayMetrics().density;
        }
    }
}
