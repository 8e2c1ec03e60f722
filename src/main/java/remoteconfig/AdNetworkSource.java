package remoteconfig;

import bf.w1_2;

/**
 * Third-party ad networks an ad unit can belong to.
 */
public enum AdNetworkSource {
    /**
     * A constant added here gets slot 0 in AdSourceSwitchMap until a case is assigned.
     */
    ADMOB,
    APPLOVIN;

    private static final tp.a_2 $ENTRIES = w1_2.V(values());

    public static tp.a_2 getEntries() {
        return $ENTRIES;
    }
}
