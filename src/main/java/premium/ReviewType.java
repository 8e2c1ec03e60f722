/*
 * Two review styles, dialog and in-app review, each with a fixed string from getValue. getEntries
 * returns one list built at class initialisation.
 */
package premium;

import billing.BillingUtils;

public enum ReviewType {
    DIALOG("dialog"),
    IN_APP_REVIEW("in_app_review");

    private static final entries.EntryList $ENTRIES = BillingUtils.entriesOf(values());
    private final String value;

    private ReviewType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static entries.EntryList getEntries() {
        return $ENTRIES;
    }
}
