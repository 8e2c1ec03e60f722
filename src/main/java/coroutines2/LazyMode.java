package coroutines2;

import enums.EntryList;

import util.BillingUtils;

/**
 * The ordinals index LazyModeSwitchMap, so reordering these constants changes the indexes but not
 * the mapped case numbers.
 */
public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    private static final EntryList $ENTRIES;

    private static final LazyMode[] $values() {
        LazyMode[] constants = new LazyMode[]{SYNCHRONIZED, PUBLICATION, NONE};
        return constants;
    }

    static {
        LazyMode[] constants = $values();
        $ENTRIES = BillingUtils.entriesOf(constants);
    }

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
