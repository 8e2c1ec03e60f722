/*
 * AdResult for an error code that has no dedicated type. The base receives the code both as its
 * string form and as the code itself. Equality and hashing depend on the code alone, so two
 * instances with code 3 are equal.
 */
package app.ads2;

import app.media.StringHelper;

public final class UnknownCodeReason extends AdResult {

    public final int errorCode;

    public UnknownCodeReason(int errorCode) {
        super(String.valueOf(errorCode), errorCode);
        this.errorCode = errorCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnknownCodeReason)) {
            return false;
        }
        UnknownCodeReason other = (UnknownCodeReason) o;
        return errorCode == other.errorCode;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(errorCode);
    }

    @Override
    public final String toString() {
        // The text is built from the code with the prefix "Unknown(code=" and the suffix ")".
        return StringHelper.concatIntPair(errorCode,"Unknown(code=",")");
    }
}
