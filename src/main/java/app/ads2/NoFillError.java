/*
 * An ad-load error for a request that got no ad, and its INSTANCE carries code 3.
 */
package app.ads2;

public final class NoFillError extends AdLoadError {
    public static final NoFillError INSTANCE = new NoFillError("No Fill", 3);

    public NoFillError(Object message, Object code) {
        super(message, code);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The code is not compared, so only the class decides equality.
        return other instanceof NoFillError;
    }

    @Override
    public int hashCode() {
        return -1099399228;
    }

    @Override
    public String toString() {
        return "NoFill";
    }
}
