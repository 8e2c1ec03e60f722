/*
 * Singleton AdResult used when no reason is given, created with the message "Unspecified" and a
 * null code. equals accepts any UnspecifiedReason, consistent with the constant hashCode.
 */
package app.ads2;

public final class UnspecifiedReason extends AdResult {

    public static final UnspecifiedReason INSTANCE = new UnspecifiedReason("Unspecified", null);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnspecifiedReason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 468469335;
    }

    @Override
    public final String toString() {
        return "Unspecified";
    }

    public UnspecifiedReason(Object message, Object code) {
        super(message, code);
    }
}
