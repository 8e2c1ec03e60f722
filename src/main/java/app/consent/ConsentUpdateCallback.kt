/*
 * Success listener for a consent info update: records the first status seen and resumes the
 * request with null.
 */
package app.consent

import com.google.android.ump.ConsentInformation
import kotlinx.coroutines.CancellableContinuation
import logging.AppLogger as AppLog
import kotlin.coroutines.resume

class ConsentUpdateCallback(private val manager: ConsentManager, private val continuation: CancellableContinuation<Any?>) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        AppLog.log("ConsentManager: requestConsentInfoUpdate SUCCESS")
        // Only the first success fills cachedStatus, so later refreshes keep the pre-form status.
        if (manager.cachedStatus == null) {
            manager.cachedStatus = ConsentManager.toConsentStatus(manager.consentInformation)
        }
        continuation.resume(null)
    }
}
