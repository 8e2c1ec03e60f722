// Stands in for the ad-consent record of Google's User Messaging Platform (com.google.android.ump,
// not served; app/consent/ConsentManager wraps its form): a plain stand-in, no ads are shown.
package app.ui

import android.app.Application

object ConsentManager {
    var consentGiven = false
        private set

    fun setConsentGiven(application: Application) {
        consentGiven = true
    }
}
