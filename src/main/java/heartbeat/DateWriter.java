/*
 * Callback that, when run with a MutablePrefs session, stores the timestamp given at construction
 * under HeartBeatStorage.LAST_GLOBAL_HEARTBEAT and returns null.
 */
package heartbeat;

import functions.Consumer2;

import prefs.MutablePrefs;

public final class DateWriter implements Consumer2 {
    public final long timestamp;

    public DateWriter(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object session) {
        ((MutablePrefs) session).put(HeartBeatStorage.LAST_GLOBAL_HEARTBEAT, this.timestamp);
        return null;
    }
}
