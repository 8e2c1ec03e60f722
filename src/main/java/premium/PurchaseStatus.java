/*
 * Purchase states, each with a fixed lowercase string from getValue. getEntries returns a single
 * list built from values() at class initialisation.
 */
package premium;

import billing.BillingUtils;

public enum PurchaseStatus {
    UNKNOWN("unknown"),
    HOLD("hold"),
    RECOVERED("recovered"),
    CANCELLED("cancelled");

    private static final entries.EntryList $ENTRIES = BillingUtils.entriesOf(values());
    private final String value;

    private PurchaseStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static entries.EntryList getEntries() {
        return $ENTRIES;
    }

}
