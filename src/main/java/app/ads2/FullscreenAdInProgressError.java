/*
 * An ad-load error reported when a fullscreen ad is already in progress, and INSTANCE carries a
 * null code.
 */
package app.ads2;

public final class FullscreenAdInProgressError extends AdLoadError {
    public static final FullscreenAdInProgressError INSTANCE = new FullscreenAdInProgressError("Fullscreen Ad Already In Progress", null);

    public FullscreenAdInProgressError(Object message, Object code) {
        super(message, code);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Class-only equality with a fixed hash lets any instance act as the same value in sets
        // and maps.
        return other instanceof FullscreenAdInProgressError;
    }

    @Override
    public int hashCode() {
        return 526389868;
    }

    @Override
    public String toString() {
        return "FullscreenAdAlreadyInProgress";
    }
}
