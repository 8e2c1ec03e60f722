package app.ui;

import app.events.MappingMode;

public abstract class ConversionModeMapping {
    public static final int[] $SwitchMap$model$ConversionMode;

    // Maps each mode's ordinal to its switch case label; constants missing at runtime are skipped.
    static {
        // Only ONE_TO_ONE gets a label (1). Every other mode keeps 0.
        int[] is = new int[MappingMode.values().length];
        try {
            is[MappingMode.ONE_TO_ONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ConversionMode = is;
    }
}
