/*
 * Two cache scopes, SESSION and GLOBAL; getEntries returns one EnumEntries list built once from
 * values().
 */
package remoteconfig;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CacheScope {
    SESSION,
    GLOBAL;

    private static final EnumEntries<CacheScope> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CacheScope> getEntries() {
        return $ENTRIES;
    }
}
