/*
 * Marker source shared as the NONE instance. Equality checks only the type, so any
 * NoneConfigSource matches NONE; all share one fixed hash and print as None.
 */
package remoteconfig;

import adconfig.ConfigSource;

/**
 * No config source has produced anything yet.
 */
public final class NoneConfigSource extends ConfigSource {
    public static final NoneConfigSource NONE = new NoneConfigSource("");

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof NoneConfigSource);
    }

    @Override
    public final int hashCode() {
        return -204037490;
    }

    @Override
    public final String toString() {
        return "None";
    }

    public NoneConfigSource(String str) {
        super(str);
    }
}
