/*
 * Screens named in analytics, each mapped to a fixed lowercase string through getValue. getEntries
 * returns one list, built from values() when the enum is initialised.
 */
package premium;

import billing.BillingUtils;

public enum AnalyticsScreen {
    ONBOARDING("onboarding"),
    MAIN_ACTIVITY("main_activity"),
    SETTINGS("settings"),
    PREFERENCE("preference"),
    MENU("menu");

    private static final entries.EntryList $ENTRIES = BillingUtils.entriesOf(values());
    private final String value;

    private AnalyticsScreen(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static entries.EntryList getEntries() {
        return $ENTRIES;
    }
}
