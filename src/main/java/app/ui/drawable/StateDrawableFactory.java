package app.ui.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import buttons.ButtonStyle;

import drawables.DrawableLoader;

import styling.DrawableTinter;

public class StateDrawableFactory {

    private ButtonStyle config;

    public StateDrawableFactory(ButtonStyle cfg) {
        this.config = cfg;
    }

    /**
     * The pressed image is cloned from main's constant state and mutated before any tinting, so
     * each drawable keeps its own style and radius.
     */
    public StateListDrawable createDrawable(Context ctx) {
        StateListDrawable newSelector = new StateListDrawable();

        //Normal image
        GradientDrawable main = (GradientDrawable) DrawableLoader.load(ctx, config.getShapeRes());

        //Pressed image
        GradientDrawable pressed = (GradientDrawable) main.getConstantState().newDrawable().mutate();

        //Apply styles
        DrawableTinter.apply(config.getStyle(), ctx, main);
        // The pressed drawable takes the pressed style.
        config.getPressedStyle();
        DrawableTinter.apply(config.getPressedStyle(), ctx, pressed);


        //Apply radius
        if (config.getCornerRadius() != null) {
            // Both drawables get the same radius so the button shape does not change when pressed.
            main.setCornerRadius(config.getCornerRadius().toPixels(ctx));
            pressed.setCornerRadius(config.getCornerRadius().toPixels(ctx));
        }

        //Add states
        newSelector.addState(
                new int[]{
                        android.R.attr.state_pressed
                },
                pressed
        );

        // StateListDrawable uses the first matching entry, so the wildcard must come after the
        // pressed state or it would match every state.
        newSelector.addState(
                StateSet.WILD_CARD,
                main
        );

        return newSelector;
    }
}
