/*
 * An ad-load error used when the capping time has not yet passed, and INSTANCE carries a null
 * code.
 */
package app.ads2;

public final class NoCappingTimeError extends AdLoadError {
    public static final NoCappingTimeError INSTANCE = new NoCappingTimeError("No Capping Time Passed", null);

    public NoCappingTimeError(Object message, Object code) {
        super(message, code);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality by class alone, matched by the fixed hash below.
        return other instanceof NoCappingTimeError;
    }

    @Override
    public int hashCode() {
        return 331081824;
    }

    @Override
    public String toString() {
        return "NoCappingTimePassed";
    }
}
