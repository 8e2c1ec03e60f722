package com.google.android.ump;

import android.content.Context;

/* Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not served):
 * no consent server answers here, so the status stays UNKNOWN and no form is shown. */
public class ConsentDebugSettings {
    public static class Builder {
        public Builder(Context context) {
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
