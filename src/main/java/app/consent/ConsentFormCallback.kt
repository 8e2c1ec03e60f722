/*
 * Failure listener for a consent info update that logs the error and ends the suspended request.
 */
package app.consent

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import kotlinx.coroutines.CancellableContinuation
import logging.AppLogger as AppLog
import kotlin.coroutines.resume

class ConsentFormCallback(private val continuation: CancellableContinuation<Any?>) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        AppLog.log("ConsentManager: requestConsentInfoUpdate FAILED. Error - ${error.message}")
        // Resumes with the FormError instead of throwing, so requestConsentInfo returns it as its
        // value.
        continuation.resume(error)
    }
}
