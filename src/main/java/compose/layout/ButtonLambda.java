package compose.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import controls.ButtonKt;

import coroutines2.UnitValue;

import functions.Combiner;

import material.ButtonPalette;

import runtime.ServiceLocator;

/**
 * Restart lambda that calls ButtonKt.Button again with the captured arguments.
 */
public final class ButtonLambda implements Combiner {
    public final ButtonPalette palette;
    public final float cornerRadius;
    public final float height;
    public final long color;
    public final Modifier modifier;
    public final float width;
    public final long contentColor;
    public final int variant;

    public ButtonLambda(ButtonPalette palette, int variant, long color, long contentColor, float width, float height, float cornerRadius, Modifier modifier, int changed) {
        this.palette = palette;
        this.variant = variant;
        this.color = color;
        this.contentColor = contentColor;
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The base flag is always 1, whatever Integer was passed in.
        ButtonKt.Button(this.palette, this.variant, this.color, this.contentColor, this.width, this.height, this.cornerRadius, this.modifier, composer, ServiceLocator.updateChangedFlags(1));
        return UnitValue.instance;
    }
}
