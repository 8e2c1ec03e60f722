/*
 * Config state for a value loaded from cache, built as enabled and throttled. Its time is kept
 * both as the base timestamp and as lastSuccessAtMillis. Equality and hash depend only on that
 * time, and toString gives Cached(lastSuccessAtMillis=N).
 */
package remoteconfig;

import app.media.StringHelper;

public final class CachedState extends ConfigState {
    public final long lastSuccessAtMillis;

    public CachedState(long lastSuccessAtMillis) {
        super(lastSuccessAtMillis, true, true);
        this.lastSuccessAtMillis = lastSuccessAtMillis;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof CachedState) && this.lastSuccessAtMillis == ((CachedState) other).lastSuccessAtMillis;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.lastSuccessAtMillis);
    }

    @Override
    public final String toString() {
        return StringHelper.concatLongPair(this.lastSuccessAtMillis, "Cached(lastSuccessAtMillis=", ")");
    }
}
