/*
 * A checkable text view drawn as a round chip. A single GradientDrawable is set as the background
 * once; setChecked then switches its fill and the text colour between a filled look and an
 * outlined one. The constructor and toggle both go through setChecked, so the two looks are set in
 * one place.
 */
package widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

import eu.dalmelia.classevivadocente.models.ScaleValue;

/**
 * One value of a skill's scale, shown as a round chip with the value's text; the checked value is
 * filled.
 */
public class ScaleValueView extends AppCompatTextView implements Checkable {

    private static final int COLOR = Color.parseColor("#1976D2");

    private final GradientDrawable background = new GradientDrawable();
    private boolean checked;

    public ScaleValueView(Context context, ScaleValue scaleValue) {
        super(context);
        // Eight dp converted to pixels and rounded, e.g. 16 px at density 2; the same value also
        // sizes the ring.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setText(scaleValue.getDisplayValue());
        background.setShape(GradientDrawable.OVAL);
        // The stroke is a quarter of the padding but never under one pixel, so 16 px of padding
        // gives a 4 px ring and low densities still show an outline.
        background.setStroke(Math.max(1, padding / 4), COLOR);
        setBackground(background);
        // Applies the unchecked look (transparent fill, coloured text) through the same path that
        // later changes use.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Changing the drawable that is already the background restyles the view in place, so no
        // new background has to be set.
        background.setColor(checked ? COLOR : Color.TRANSPARENT);
        setTextColor(checked ? Color.WHITE : COLOR);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
