/*
 * Config source marker for Firebase, shared as FIREBASE and built with the string firebase.
 * Equality checks only the type, every instance shares one fixed hash, and toString gives
 * FirebaseConfig.
 */
package remoteconfig;

import adconfig.ConfigSource;

/** Config arrived from Firebase. */
public final class FirebaseConfigSource extends ConfigSource {
    public static final FirebaseConfigSource FIREBASE = new FirebaseConfigSource("firebase");

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof FirebaseConfigSource);
    }

    @Override
    public final int hashCode() {
        return 482459647;
    }

    @Override
    public final String toString() {
        return "FirebaseConfig";
    }

    public FirebaseConfigSource(String str) {
        super(str);
    }
}
