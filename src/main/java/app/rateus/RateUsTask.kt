/*
 * Runs one of several rate-us flows, chosen by the mode integer given at construction, and every
 * flow starts by passing the presenter to the tracker. Most flows read the stored "rate_intent"
 * preference. An empty value shows the rate dialog, "positive" opens the in-app review, and other
 * values end or skip the flow. Mode 0 first maps a remote-config setting to a validation mode, and
 * then to a review type, before it acts. Dialog results come back through ReviewUiListener, which
 * ends the flow through host.finishRateFlow when no review UI was shown.
 */
package app.rateus

import app.rating.RateUsManager
import app.rating.ReviewType
import app.rating.ValidationMode
import com.sollaren.autoclicker.ui.main.MainActivity
import logging.AppLog
import premium.PreferencesStore
import premium.PremiumConstants
import premiumhelper.HelperInstance
import remoteconfig.ConfigHolder
import review.RateHost
import shared.IndexedCallback
import java.util.Locale

/**
 * Runs as a plain function. The mode value picks the flow, and any value outside 0 to 3 takes the
 * else branch.
 */
class RateUsTask(
    private val presenter: ActionView,
    private val host: RateHost,
    private val activity: MainActivity,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                HelperInstance.get().tracker.track(presenter)

                val reviewType: ReviewType
                val validationMode: ValidationMode
                // Both host members are cast to concrete types, so a host that holds other
                // implementations fails here with ClassCastException.
                val configHolder = host.remoteConfig as ConfigHolder
                val rateUsManager = host.rateUsManager as RateUsManager
                val rateUsMode = PremiumConstants.PH_RATE_US_MODE
                val key = rateUsMode.key
                val defaultValue = rateUsMode.defaultValue
                // Reads the remote string for PH_RATE_US_MODE and passes the key's default along.
                val remoteValue = configHolder.getValue(
                    configHolder, key, defaultValue
                ) as String

                // Falls back to the key's default when the remote value is no known mode
                validationMode = try {
                    // Uppercasing with Locale.ROOT keeps the match independent of the device
                    // locale, so "validate_intent" becomes VALIDATE_INTENT even under a Turkish
                    // locale.
                    ValidationMode.valueOf(remoteValue.uppercase(Locale.ROOT))
                } catch (ex: IllegalArgumentException) {
                    AppLog.instance.error(
                        "Invalid remote value for for '${key.javaClass.simpleName}': " +
                            "$remoteValue. Returning key's default value."
                    )
                    ValidationMode.valueOf((defaultValue as String).uppercase(Locale.ROOT))
                }

                // ALL always goes straight to the in-app review and NONE always ends the flow.
                // Only VALIDATE_INTENT looks at the stored intent.
                reviewType = when (validationMode) {
                    ValidationMode.ALL -> ReviewType.IN_APP_REVIEW
                    ValidationMode.NONE -> ReviewType.NONE
                    ValidationMode.VALIDATE_INTENT -> {
                        val preferences = host.preferences as PreferencesStore
                        val rateIntent = preferences.getValue(
                            preferences, "rate_intent", ""
                        ) as String

                        // An empty intent selects the dialog. "positive" selects the in-app
                        // review, and every other value, "negative" included, selects NONE.
                        when (rateIntent.length) {
                            0 -> ReviewType.DIALOG
                            else -> when (rateIntent) {
                                "positive" -> ReviewType.IN_APP_REVIEW
                                "negative" -> ReviewType.NONE
                                else -> ReviewType.NONE
                            }
                        }
                    }
                }

                when (reviewType) {
                    // NONE ends the flow at once, with a null second argument.
                    ReviewType.NONE -> host.finishRateFlow(activity, null)
                    ReviewType.DIALOG -> {
                        val supportFragmentManager = activity.supportFragmentManager
                        // This listener, built with mode 1, ends the flow if the dialog reports
                        // NONE.
                        val reviewUiListener = ReviewUiListener(host, activity, 1)

                        rateUsManager.showRateDialog(
                            supportFragmentManager, (-1),
                            "happy_moment", reviewUiListener, false
                        )
                    }
                    // Passes a ReviewPromptAction built with mode 2 as the completion action.
                    ReviewType.IN_APP_REVIEW -> rateUsManager.launchInAppReview(
                        activity, ReviewPromptAction(host, activity, 2)
                    )
                }
            }
            // Skips all checks and launches the in-app review with no completion action.
            1 -> {
                HelperInstance.get().tracker.track(presenter)
                (host.rateUsManager as RateUsManager).launchInAppReview(activity, null)
            }
            2 -> {
                HelperInstance.get().tracker.track(presenter)
                val preferences = host.preferences as PreferencesStore
                val rateUsManager = host.rateUsManager as RateUsManager
                val rateIntent = preferences.getValue(
                    preferences, "rate_intent", ""
                ) as String

                // Any stored intent other than "positive" does nothing here, while the else branch
                // ends the flow for the same value.
                if (rateIntent.length != 0) {
                    if (rateIntent == "positive") rateUsManager.launchInAppReview(activity, null)
                } else {
                    val supportFragmentManager = activity.supportFragmentManager
                    // Unlike mode 0 and the else branch, the dialog here reports to an
                    // IndexedCallback rather than a ReviewUiListener.
                    val callback = IndexedCallback(16)
                    rateUsManager.showRateDialog(
                        supportFragmentManager, (-1),
                        "happy_moment", callback, false
                    )
                }
            }
            // Launches the in-app review directly, with a ReviewPromptAction built with mode 0.
            3 -> {
                HelperInstance.get().tracker.track(presenter)
                (host.rateUsManager as RateUsManager).launchInAppReview(
                    activity, ReviewPromptAction(host, activity, 0)
                )
            }
            else -> {
                HelperInstance.get().tracker.track(presenter)
                val preferences = host.preferences as PreferencesStore
                val rateUsManager = host.rateUsManager as RateUsManager
                val rateIntent = preferences.getValue(
                    preferences, "rate_intent", ""
                ) as String

                // Applies the same intent rules as VALIDATE_INTENT in mode 0, but acts on them
                // directly. For example, "negative" finishes the flow, and "positive" launches the
                // review with a ReviewPromptAction built with mode 1.
                if (rateIntent.length != 0) {
                    if (rateIntent != "positive") host.finishRateFlow(activity, null)
                    else rateUsManager.launchInAppReview(activity, ReviewPromptAction(host, activity, 1))
                } else {
                    val supportFragmentManager = activity.supportFragmentManager
                    // This listener, built with mode 0, behaves like the mode 1 one and ends the
                    // flow when the dialog reports NONE.
                    val reviewUiListener = ReviewUiListener(host, activity, 0)
                    rateUsManager.showRateDialog(
                        supportFragmentManager, (-1),
                        "happy_moment", reviewUiListener, false
                    )
                }
            }
        }
    }
}
