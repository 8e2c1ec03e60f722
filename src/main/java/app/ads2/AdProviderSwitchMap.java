/*
 * Builds at class load a table from AdNetworkSource ordinals to switch case numbers: ADMOB gets 1
 * and APPLOVIN gets 2, and any other ordinal stays 0.
 */
package app.ads2;

import remoteconfig.AdNetworkSource;

public abstract class AdProviderSwitchMap {
    public static final int[] $SwitchMap$remoteconfig$AdNetworkSource;

    // Maps AdNetworkSource ordinals to switch case numbers.
    static {
        int[] is = new int[AdNetworkSource.values().length];
        // Each lookup has its own NoSuchFieldError guard, so a missing constant leaves its slot at
        // 0 and class initialisation still succeeds.
        try {
            is[AdNetworkSource.ADMOB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdNetworkSource.APPLOVIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$remoteconfig$AdNetworkSource = is;
    }
}
