/*
 * Lists four ad formats; getEntries returns a collection built once, at class load, from values().
 */
package app.ads2;

import bf.w1_2;

public enum AdFormat {
    INTERSTITIAL,
    BANNER,
    NATIVE,
    REWARDED;

    public  static tp.a_2 getEntries() {
        return entries;
    }

    private static final tp.a_2 entries;
    static {
        entries = w1_2.V(values());
    }
}
