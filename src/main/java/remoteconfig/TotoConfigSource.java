/*
 * Config source marker for Toto, shared as TOTO and built with the string toto. Equality checks
 * only the type, the hash is fixed, and toString gives TotoConfig.
 */
package remoteconfig;

import adconfig.ConfigSource;

/** Config arrived from Toto. */
public final class TotoConfigSource extends ConfigSource {
    public static final TotoConfigSource TOTO = new TotoConfigSource("toto");

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof TotoConfigSource);
    }

    @Override
    public final int hashCode() {
        return -148081682;
    }

    @Override
    public final String toString() {
        return "TotoConfig";
    }

    public TotoConfigSource(String str) {
        super(str);
    }
}
