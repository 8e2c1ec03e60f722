package coroutines2;

import enums.EntryList;

import util.BillingUtils;

/**
 * Ordinals follow WARNING, ERROR, HIDDEN, and getEntries keeps that order.
 */
public enum Severity {
    WARNING,
    ERROR,
    HIDDEN;

    private static final EntryList $ENTRIES;

    private static final Severity[] $values() {
        Severity[] constants = new Severity[]{WARNING, ERROR, HIDDEN};
        return constants;
    }

    static {
        Severity[] constants = $values();
        $ENTRIES = BillingUtils.entriesOf(constants);
    }

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
