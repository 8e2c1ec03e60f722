/*
 * Categories that log entries carry, with fixed ids 0, 1 and 2; applyFilter matches these against
 * the selected DebugTab.
 */
package app.debug;

import bf.BillingUtils;

public enum LogCategory {
    ANALYTICS(0),
    NETWORK(1),
    ADS(2);

    /**
     * Fixed per constant, so it stays stable if the declaration order changes, unlike ordinal().
     */
    private final int id;

    private static final tp.EnumEntryList entries = BillingUtils.entriesOf(values());

    public static tp.EnumEntryList getEntries() {
        return entries;
    }

    private LogCategory(int i) {
        this.id = i;
    }

    public final int getId() {
        return this.id;
    }
}
