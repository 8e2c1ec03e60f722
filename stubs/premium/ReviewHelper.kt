// Stands in for the premium-helper SDK's reviewer access (premium.ReviewHelper, SDK internals; its
// remote config is not served): there is no reviewer key, so the access-code dialog is not offered.
package premium

import android.app.Activity

object ReviewHelper {
    var reviewer: Reviewer? = null

    @JvmStatic
    fun hasReviewerKey(): Boolean = false

    /** The SDK fetches the reviewer key from Firebase Remote Config; none here. */
    suspend fun fetchFirebaseRemoteConfig(activity: Activity) {}

    interface Reviewer {
        fun logEvent(name: String)
    }
}
