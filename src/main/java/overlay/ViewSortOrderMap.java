/*
 * Builds a table from SortOrder ordinals to case numbers, with ASC as 1 and DESC as 2; unlisted
 * ordinals stay at 0.
 */
package overlay;

import app.events.SortOrder;

public abstract class ViewSortOrderMap {
    public static final int[] $SwitchMap$app$events$SortOrder;

    // Maps SortOrder ordinals to switch case numbers.
    static {
        int[] is = new int[SortOrder.values().length];
        // Each entry is guarded separately, so a missing ASC still lets DESC be mapped.
        try {
            is[SortOrder.ASC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortOrder.DESC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$events$SortOrder = is;
    }
}
