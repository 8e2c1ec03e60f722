package app.rateus;

import enums.EntryList;

import util.BillingUtils;

/**
 * Declaration order fixes the ordinals that ReviewSwitchMaps uses as array indexes, so NONE is
 * ordinal 0.
 */
public enum ReviewPromptType {
    NONE,
    DEFAULT,
    IN_APP_REVIEW,
    VALIDATE_INTENT,
    IN_APP_REVIEW_WITH_AD,
    VALIDATE_INTENT_WITH_AD;

    private static final EntryList $ENTRIES;

    private static final ReviewPromptType[] $values() {
        ReviewPromptType[] constants = new ReviewPromptType[]{NONE, DEFAULT, IN_APP_REVIEW, VALIDATE_INTENT, IN_APP_REVIEW_WITH_AD, VALIDATE_INTENT_WITH_AD};
        return constants;
    }

    static {
        ReviewPromptType[] constants = $values();
        // getEntries returns this list, built once from the constants in declaration order.
        $ENTRIES = BillingUtils.entriesOf(constants);
    }

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
