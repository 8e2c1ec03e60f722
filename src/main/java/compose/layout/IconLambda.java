package compose.layout;

import androidx.compose.runtime.Composer;

import controls.ButtonKt;

import coroutines2.UnitValue;

import functions.Combiner;

import runtime.ServiceLocator;

/**
 * Restart lambda for ButtonKt.Icon. It captures the arguments together with the caller's changed
 * flags.
 */
public final class IconLambda implements Combiner {
    public final long color;
    public final long trackColor;
    public final boolean selected;
    public final float size;
    public final float strokeWidth;
    public final int changed;

    public IconLambda(float size, boolean selected, long color, long trackColor, float strokeWidth, int changed) {
        this.size = size;
        this.selected = selected;
        this.color = color;
        this.trackColor = trackColor;
        this.strokeWidth = strokeWidth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is ORed into the stored flags, so changed 6 becomes 7. The Integer argument's
        // value is ignored.
        ButtonKt.Icon(this.size, this.selected, this.color, this.trackColor, this.strokeWidth, composer, ServiceLocator.updateChangedFlags(this.changed | 1));
        return UnitValue.instance;
    }
}
