/*
 * Queue entry that pairs a weakly held snackbar callback with a mutable timeout duration.
 */
package snackbar;

import java.lang.ref.WeakReference;

public final class SnackbarRecord {

    /**
     * Weak, so a queued record does not keep the callback alive; get() returns null once the
     * callback has been collected.
     */
    public final WeakReference<SnackbarCallback> viewRef;

    public int duration;

    public SnackbarRecord(int duration, SnackbarCallback callback) {
        this.viewRef = new WeakReference<>(callback);
        this.duration = duration;
    }

}
