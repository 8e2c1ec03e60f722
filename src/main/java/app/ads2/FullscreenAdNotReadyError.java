/*
 * An ad-load error for a fullscreen ad that is not ready yet, and its INSTANCE has a null code.
 */
package app.ads2;

public final class FullscreenAdNotReadyError extends AdLoadError {
    public static final FullscreenAdNotReadyError INSTANCE = new FullscreenAdNotReadyError("Fullscreen Ad Not Ready", null);

    public FullscreenAdNotReadyError(Object message, Object code) {
        super(message, code);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof FullscreenAdNotReadyError;
    }

    @Override
    public int hashCode() {
        return 1833736910;
    }

    @Override
    public String toString() {
        // Returns a fixed tag, not the message given to the constructor.
        return "FullscreenAdNotReady";
    }
}
