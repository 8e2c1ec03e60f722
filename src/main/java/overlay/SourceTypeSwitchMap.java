/*
 * Builds at class load a table from RecordMode ordinals to case numbers: RECORD 1, COMBINE 2,
 * MANUAL 3 and NONE 4. If a constant is absent at run time, the NoSuchFieldError is caught, that
 * slot stays 0, and the remaining slots are still filled.
 */
package overlay;

import app.events.RecordMode;

public abstract class SourceTypeSwitchMap {
    public static final int[] $SwitchMap$app$events$RecordMode;

    // Maps RecordMode ordinals to switch case numbers.
    static {
        int[] is = new int[RecordMode.values().length];
        // The entries are guarded one by one, so losing one constant does not stop the later
        // assignments.
        try {
            is[RecordMode.RECORD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[RecordMode.COMBINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[RecordMode.MANUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[RecordMode.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$events$RecordMode = is;
    }
}
