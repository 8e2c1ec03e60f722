/*
 * An ad-load error for the app being in the background, and its shared INSTANCE pairs that message
 * with a null code.
 */
package app.ads2;

public final class AppInBackgroundError extends AdLoadError {
    public static final AppInBackgroundError INSTANCE = new AppInBackgroundError("App is in Background", null);

    public AppInBackgroundError(Object message, Object code) {
        super(message, code);
    }

    @Override
    public boolean equals(Object other) {
        // Equality depends only on the class, so instances with different messages or codes still
        // compare equal.
        if (this == other) {
            return true;
        }
        return other instanceof AppInBackgroundError;
    }

    @Override
    public int hashCode() {
        return -255385058;
    }

    @Override
    public String toString() {
        return "AppIsInBackground";
    }
}
