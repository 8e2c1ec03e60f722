/*
 * An ad-load error for a timeout raised inside the loading logic, and the shared INSTANCE has a
 * null code.
 */
package app.ads2;

public final class InternalTimeoutError extends AdLoadError {
    public static final InternalTimeoutError INSTANCE = new InternalTimeoutError("Internal Timeout", null);

    public InternalTimeoutError(Object message, Object code) {
        super(message, code);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of this class is equal to any other, whatever its message or code.
        return other instanceof InternalTimeoutError;
    }

    @Override
    public int hashCode() {
        return 356690692;
    }

    @Override
    public String toString() {
        return "InternalTimeout";
    }
}
