/*
 * An ad-load error for a load refused by ad-fraud checks, and the shared INSTANCE holds that
 * message with a null code.
 */
package app.ads2;

public final class ForbiddenByAdFraudError extends AdLoadError {
    public static final ForbiddenByAdFraudError INSTANCE = new ForbiddenByAdFraudError("Forbidden by AdFraud", null);

    public ForbiddenByAdFraudError(Object message, Object code) {
        super(message, code);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality ignores message and code, so any instance of this class matches INSTANCE.
        return other instanceof ForbiddenByAdFraudError;
    }

    @Override
    public int hashCode() {
        return -1606515567;
    }

    @Override
    public String toString() {
        return "ForbiddenByAdFraud";
    }
}
