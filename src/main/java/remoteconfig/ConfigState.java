package remoteconfig;

/**
 * State of the remote-config machinery: how the config was obtained
 * (fetched, loaded from cache or disabled).
 */
public abstract class ConfigState {
    public final boolean enabled;
    public final boolean throttled;
    public final long timestampMillis;

    /**
     * Subclasses fix the flags per state. For example, CachedState passes true, true and
     * FetchedState passes true, false.
     */
    public ConfigState(long timestampMillis, boolean enabled, boolean throttled) {
        this.enabled = enabled;
        this.throttled = throttled;
        this.timestampMillis = timestampMillis;
    }
}
