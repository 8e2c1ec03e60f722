/*
 * Singleton AdResult for a missing network, built with the message "No Network" and a null code.
 * equals treats every NoNetworkReason as equal, which matches the constant hashCode. toString
 * returns "NoNetwork" rather than the message.
 */
package app.ads2;

public final class NoNetworkReason extends AdResult {

    public static final NoNetworkReason INSTANCE = new NoNetworkReason("No Network", null);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NoNetworkReason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -378397619;
    }

    @Override
    public final String toString() {
        return "NoNetwork";
    }

    public NoNetworkReason(Object message, Object code) {
        super(message, code);
    }
}
