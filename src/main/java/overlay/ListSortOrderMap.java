/*
 * Builds a table from SortDirection ordinals to case numbers, with ASC as 1 and DESC as 2. The
 * field's name mentions SortOrder, but the table is indexed by SortDirection.
 */
package overlay;

import app.events.SortDirection;

public abstract class ListSortOrderMap {
    public static final int[] $SwitchMap$app$events$SortOrder;

    // Maps SortOrder ordinals to switch case numbers.
    static {
        int[] is = new int[SortDirection.values().length];
        // A NoSuchFieldError for a missing constant is swallowed, so that slot stays 0.
        try {
            is[SortDirection.ASC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortDirection.DESC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$events$SortOrder = is;
    }
}
