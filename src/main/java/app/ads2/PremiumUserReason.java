/*
 * Singleton AdResult for a premium user, created with the message "User is Premium" and no code.
 * Any two PremiumUserReason objects are equal, which fits the fixed hashCode. toString gives
 * "UserIsPremium".
 */
package app.ads2;

public final class PremiumUserReason extends AdResult {
    public static final PremiumUserReason INSTANCE = new PremiumUserReason("User is Premium", null);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PremiumUserReason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -321007262;
    }

    @Override
    public final String toString() {
        return "UserIsPremium";
    }

    public PremiumUserReason(Object message, Object code) {
        super(message, code);
    }
}
