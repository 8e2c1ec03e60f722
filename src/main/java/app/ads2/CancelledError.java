/*
 * An ad-load error used when the loading scope is no longer active, and the shared INSTANCE has a
 * null code.
 */
package app.ads2;

public final class CancelledError extends AdLoadError {
    public static final CancelledError INSTANCE = new CancelledError("Loading scope isn't active", null);

    public CancelledError(Object message, Object code) {
        super(message, code);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof CancelledError;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashing consistent with equals, which looks only at the class.
        return 1958095985;
    }

    @Override
    public String toString() {
        return "Cancelled";
    }
}
