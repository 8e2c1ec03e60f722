/*
 * Tabs of the debug panel; each selects the LogCategory of the same name in applyFilter.
 */
package app.debug;

import bf.BillingUtils;

public enum DebugTab {
    ANALYTICS,
    NETWORK,
    ADS;

    private static final tp.EnumEntryList entries = BillingUtils.entriesOf(values());

    public static tp.EnumEntryList getEntries() {
        return entries;
    }
}
