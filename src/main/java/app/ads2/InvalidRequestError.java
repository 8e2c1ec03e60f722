/*
 * An ad-load error for an invalid request. Unlike the null-code errors, its INSTANCE carries the
 * code 1.
 */
package app.ads2;

public final class InvalidRequestError extends AdLoadError {
    public static final InvalidRequestError INSTANCE = new InvalidRequestError("Invalid Request", 1);

    public InvalidRequestError(Object message, Object code) {
        super(message, code);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality ignores the code, so an instance built with another code still equals INSTANCE.
        return other instanceof InvalidRequestError;
    }

    @Override
    public int hashCode() {
        return 737129848;
    }

    @Override
    public String toString() {
        return "InvalidRequest";
    }
}
