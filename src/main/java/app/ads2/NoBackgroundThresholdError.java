/*
 * An ad-load error used when the background threshold time has not yet passed, and its shared
 * INSTANCE has a null code.
 */
package app.ads2;

public final class NoBackgroundThresholdError extends AdLoadError {
    public static final NoBackgroundThresholdError INSTANCE = new NoBackgroundThresholdError("No Background Threshold Time Passed", null);

    public NoBackgroundThresholdError(Object message, Object code) {
        super(message, code);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Every instance equals every other, so a custom message does not make it a distinct
        // error.
        return other instanceof NoBackgroundThresholdError;
    }

    @Override
    public int hashCode() {
        return -915472071;
    }

    @Override
    public String toString() {
        return "NoBackgroundThresholdTimePassed";
    }
}
