/*
 * Value holder pairing a user-agent string with a list of dates, with equals, hashCode and
 * toString based on both fields; userAgent is required to be non-null.
 */
package heartbeat;

import java.util.ArrayList;

public final class HeartBeatResult {
    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(String userAgent, ArrayList usedDates) {
        // Only userAgent is checked. usedDates may be null here, but equals and hashCode call
        // methods on it, so those need it non-null.
        if (userAgent != null) {
            this.userAgent = userAgent;
            this.usedDates = usedDates;
        } else {
            throw new NullPointerException("Null userAgent");
        }
    }

    public static HeartBeatResult create(String userAgent, ArrayList heartBeat) {
        return new HeartBeatResult(userAgent, heartBeat);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof HeartBeatResult)) {
            return false;
        } else {
            HeartBeatResult other = (HeartBeatResult) o;
            return this.userAgent.equals(other.userAgent) && this.usedDates.equals(other.usedDates);
        }
    }

    @Override
    public final int hashCode() {
        // Mixes both fields, so objects that are equal under equals also get equal hash codes.
        return (this.userAgent.hashCode() ^ 1000003) * 1000003 ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
