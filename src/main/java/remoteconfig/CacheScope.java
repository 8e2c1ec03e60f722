package remoteconfig;

import bf.w1_2;

public enum CacheScope {
    SESSION,
    GLOBAL;

    /**
     * The entries list is built once from values() at class initialization.
     */
    private static final tp.a_2 $ENTRIES = w1_2.V(values());

    public static tp.a_2 getEntries() {
        return $ENTRIES;
    }
}
