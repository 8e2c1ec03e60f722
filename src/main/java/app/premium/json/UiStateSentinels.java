package app.premium.json;

/**
 * Sentinel state instances used by state unions when data is absent/fallback.
 */

public final class UiStateSentinels implements ActionView {

    /**
     * These are two distinct instances, told apart by identity.
     */
    public static final UiStateSentinels EMPTY_STATE = new UiStateSentinels();
    public static final UiStateSentinels NULL_STATE = new UiStateSentinels();
}
