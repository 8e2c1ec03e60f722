package remoteconfig;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Third-party ad networks an ad unit can belong to.
 */
public enum AdNetworkSource {
    /**
     * A constant added here gets slot 0 in AdSourceSwitchMap until a case is assigned.
     */
    ADMOB,
    APPLOVIN;

    private static final EnumEntries<AdNetworkSource> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AdNetworkSource> getEntries() {
        return $ENTRIES;
    }
}
