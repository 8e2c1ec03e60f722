/*
 * Builds, once at class load, an array indexed by AdNetworkSource ordinal that gives a switch case
 * number: ADMOB maps to 1, APPLOVIN to 2, and any other slot stays 0.
 */
package ads2;

import remoteconfig.AdNetworkSource;

/** Maps AdNetworkSource ordinals to switch case numbers. */
public abstract class AdSourceSwitchMap {
    public static final int[] $SwitchMap$remoteconfig$AdNetworkSource;

    static {
        int[] cases = new int[AdNetworkSource.values().length];
        // Each store has its own try, so a constant missing at run time (NoSuchFieldError) leaves
        // only its own slot at 0.
        try {
            cases[AdNetworkSource.ADMOB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[AdNetworkSource.APPLOVIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$remoteconfig$AdNetworkSource = cases;
    }
}
