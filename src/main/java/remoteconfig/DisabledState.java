/*
 * Config state for disabled remote config; the shared DISABLED instance has timestamp 0 and is
 * neither enabled nor throttled. Every DisabledState equals every other and prints as Disabled.
 */
package remoteconfig;

/**
 * Remote config is disabled.
 */
public final class DisabledState extends ConfigState {
    public static final DisabledState DISABLED = new DisabledState(0L, false, false);

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof DisabledState);
    }

    @Override
    public final int hashCode() {
        return 41954583;
    }

    @Override
    public final String toString() {
        return "Disabled";
    }

    /**
     * An instance built here with other values still equals DISABLED, because equals checks only
     * the type.
     */
    public DisabledState(long timestampMillis, boolean enabled, boolean throttled) {
        super(timestampMillis, enabled, throttled);
    }
}
