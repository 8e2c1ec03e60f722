/*
 * An ad-load error for a network failure, and its INSTANCE carries code 2 along with the message.
 */
package app.ads2;

public final class NetworkError extends AdLoadError {
    public static final NetworkError INSTANCE = new NetworkError("Network Error", 2);

    public NetworkError(Object message, Object code) {
        super(message, code);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof NetworkError;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equality by class alone.
        return 465919322;
    }

    @Override
    public String toString() {
        return "NetworkError";
    }
}
