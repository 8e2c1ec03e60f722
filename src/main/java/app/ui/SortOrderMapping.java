package app.ui;

import model.SortOrder;

/**
 * ASC maps to label 1 and DESC to 2. Any other constant keeps 0.
 */
public abstract class SortOrderMapping {
    public static final int[] $SwitchMap$model$SortOrder;

    // Maps each sort order's ordinal to its switch case label; constants missing at runtime are skipped.
    static {
        int[] is = new int[SortOrder.values().length];
        try {
            is[SortOrder.ASC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortOrder.DESC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$SortOrder = is;
    }
}
