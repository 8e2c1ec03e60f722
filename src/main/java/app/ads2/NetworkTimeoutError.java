/*
 * An ad-load error for a network timeout, and the shared INSTANCE holds that message with a null
 * code.
 */
package app.ads2;

public final class NetworkTimeoutError extends AdLoadError {
    public static final NetworkTimeoutError INSTANCE = new NetworkTimeoutError("Network Timeout", null);

    public NetworkTimeoutError(Object message, Object code) {
        super(message, code);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Message and code play no part in equality, only the class does.
        return other instanceof NetworkTimeoutError;
    }

    @Override
    public int hashCode() {
        return 1236945971;
    }

    @Override
    public String toString() {
        return "NetworkTimeout";
    }
}
