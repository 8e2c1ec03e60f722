/*
 * An ad-load error for a load blocked by configuration, and INSTANCE pairs that message with a
 * null code.
 */
package app.ads2;

public final class ForbiddenByConfigurationError extends AdLoadError {
    public static final ForbiddenByConfigurationError INSTANCE = new ForbiddenByConfigurationError("Forbidden by Configuration", null);

    public ForbiddenByConfigurationError(Object message, Object code) {
        super(message, code);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ForbiddenByConfigurationError;
    }

    @Override
    public int hashCode() {
        return -405241466;
    }

    @Override
    public String toString() {
        // toString gives a short fixed tag instead of the message passed to the constructor.
        return "ForbiddenByConfiguration";
    }
}
