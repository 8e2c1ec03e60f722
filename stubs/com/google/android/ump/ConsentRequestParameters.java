package com.google.android.ump;

/* Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not served):
 * no consent server answers here, so the status stays UNKNOWN and no form is shown. */
public class ConsentRequestParameters {
    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
