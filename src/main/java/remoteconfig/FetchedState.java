/*
 * Config state for a freshly fetched config: enabled but not throttled. The fetch time is stored
 * both as the base timestamp and as fetchedAtMillis. Equality and hash use only that time, and
 * toString prints Fetched(fetchedAtMillis=N).
 */
package remoteconfig;

import app.media.StringHelper;

public final class FetchedState extends ConfigState {
    public final long fetchedAtMillis;

    public FetchedState(long fetchedAtMillis) {
        super(fetchedAtMillis, true, false);
        this.fetchedAtMillis = fetchedAtMillis;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof FetchedState) && this.fetchedAtMillis == ((FetchedState) other).fetchedAtMillis;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.fetchedAtMillis);
    }

    @Override
    public final String toString() {
        return StringHelper.concatLongPair(this.fetchedAtMillis, "Fetched(fetchedAtMillis=", ")");
    }
}
