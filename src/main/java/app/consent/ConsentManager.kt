/*
 * Decides whether consent is needed through the User Messaging Platform and publishes the result
 * in statusFlow. At startup it either marks consent not required, or waits for the first started
 * activity, refreshes consent info and publishes the SDK status once ads can be requested.
 * showConsentFormIfRequired refreshes on demand, lets the SDK show its form and reports shown and
 * accepted events.
 */
package app.consent

import android.app.Activity
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.sollaren.autoclicker.ClickerApplication
import remoteconfig.ConfigHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AppLogger as AppLog
import premium.AnalyticsEvents
import premium.PreferencesStore
import premium.PremiumConstants
import kotlin.coroutines.resume

class ConsentManager(
    scope: CoroutineScope,
    val application: ClickerApplication,
    val analytics: AnalyticsEvents,
    val settings: PreferencesStore,
    val remoteConfig: ConfigHolder
) {

    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(application)
    var cachedStatus: ConsentStatus? = null
    /**
     * Starts as null, since cachedStatus is still null at construction; null means no status has
     * been published yet.
     */
    val statusFlow = MutableStateFlow(cachedStatus)

    init {
        scope.launch {
            // Purchasers and a disabled remote flag skip the SDK request entirely.
            if (shouldSkipConsent()) {
                updateStatus(ConsentNotRequired)
                return@launch
            }
            // Waits for the first activity to start before requesting consent info.
            val activity = suspendCancellableCoroutine<Activity> { cont ->
                val watcher = ActivityResumeWatcher(cont, this@ConsentManager)
                // Removes the watcher if the scope is cancelled before any activity starts.
                cont.invokeOnCancellation { application.unregisterActivityLifecycleCallbacks(watcher) }
                application.registerActivityLifecycleCallbacks(watcher)
            }
            requestConsentInfo(activity)
            // If ads cannot yet be requested, nothing is published here and statusFlow keeps its
            // previous value.
            if (consentInformation.canRequestAds()) {
                updateStatus(null)
            }
        }
        scope.launch {
            statusFlow.collect { status -> AppLog.log("ConsentManager: consent status - $status") }
        }
    }

    // Consent is skipped for purchasers or when the consent request is disabled in the config.
    fun shouldSkipConsent(): Boolean {
        return settings.hasActivePurchase() ||
                !(remoteConfig.get(PremiumConstants.PH_CONSENT_REQUEST_ENABLED) as Boolean)
    }

    suspend fun showConsentFormIfRequired(activity: Activity): ConsentStatus {
        val analyticsHelper = analytics.eventTracker
        if (shouldSkipConsent()) {
            updateStatus(ConsentNotRequired)
            return ConsentNotRequired
        }
        val currentStatus = statusFlow.value
        // A status whose isFinal is true is returned without refreshing or showing the form again.
        if (currentStatus != null && currentStatus.isFinal) {
            return currentStatus
        }
        requestConsentInfo(activity)
        // Read before the form so the later check can spot required turning into obtained.
        val shouldReportConsentShown = toConsentStatus(consentInformation) == ConsentRequired
        if (shouldReportConsentShown) {
            analyticsHelper.consentFormShown = true
            analyticsHelper.trackEvent("First_consent_shown", emptyMap())
        }
        // Suspends until the SDK's completion callback fires, whether or not a form appeared.
        suspendCancellableCoroutine<Unit> { cont ->
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { cont.resume(Unit) }
        }
        if (shouldReportConsentShown && toConsentStatus(consentInformation) == ConsentObtained) {
            analyticsHelper.trackEvent("First_consent_accepted", emptyMap())
        }
        updateStatus(null)
        return statusFlow.value ?: ConsentUnknown
    }

    fun isConsentFormShownInCurrentSession(): Boolean {
        // cachedStatus holds the status from the first successful refresh, so REQUIRED then and
        // OBTAINED now means the user answered the form during this process's life.
        val hadConsentFormRequired = cachedStatus == ConsentRequired
        val hasGivenConsent = toConsentStatus(consentInformation) == ConsentObtained
        return (hadConsentFormRequired && hasGivenConsent).also {
            AppLog.log("ConsentManager: isConsentFormShownInCurrentSession - $it")
        }
    }

    fun updateStatus(status: ConsentNotRequired?) {
        // Null means read the status from the SDK; the parameter type allows only
        // ConsentNotRequired as an explicit value.
        statusFlow.value = status ?: toConsentStatus(consentInformation)
    }

    suspend fun requestConsentInfo(activity: Activity): Any? {
        val debugSettings = ConsentDebugSettings.Builder(application).build()
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .setConsentDebugSettings(debugSettings)
            .build()
        // Resumes with null on success or with the FormError on failure, so callers must inspect
        // the value to tell them apart.
        return suspendCancellableCoroutine { cont ->
            consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                ConsentUpdateCallback(this, cont),
                ConsentFormCallback(cont)
            )
        }
    }

    companion object {
        @JvmStatic
        fun toConsentStatus(information: ConsentInformation): ConsentStatus = when (information.consentStatus) {
            // Maps the SDK's integer status to this app's ConsentStatus; any unlisted value
            // becomes ConsentUnknown.
            ConsentInformation.ConsentStatus.REQUIRED -> ConsentRequired
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> ConsentNotRequired
            ConsentInformation.ConsentStatus.OBTAINED -> ConsentObtained
            else -> ConsentUnknown
        }

        /**
         * Called by ClickerApplication at start. The form is shown by a ConsentManager instance;
         * no ad or analytics SDK here takes a consent flag, so there is nothing more to record.
         */
        @JvmStatic
        fun setConsentGiven(application: android.app.Application) {
        }

    }
}
