package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/* Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not served):
 * no consent server answers here, so the status stays UNKNOWN and no form is shown. */
public final class UserMessagingPlatform {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    private static final ConsentInformation INFORMATION = new ConsentInformation() {
        @Override
        public int getConsentStatus() {
            return ConsentStatus.UNKNOWN;
        }

        @Override
        public boolean canRequestAds() {
            return false;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            onFailure.onConsentInfoUpdateFailure(new FormError("No consent server here"));
        }
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    /** No form can be loaded here: the listener is told at once that nothing is shown. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
