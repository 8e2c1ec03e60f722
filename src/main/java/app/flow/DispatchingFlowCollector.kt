/*
 * Routes each value emitted by an observed flow to one of seven handlers, chosen once by the
 * integer passed at construction, and casts the untyped target to the type that handler needs. Six
 * branches update a single object: a channel-like target, a store, the main screen's views, the
 * session manager, an ad container or the billing object. The last branch, used for every
 * handlerType outside 0 to 5, runs when the splash screen finishes. It measures the splash time,
 * logs the planned screen order and the reasons screens are skipped, and then starts the next
 * activity. A wrong handlerType or target type fails with a ClassCastException at the first emit.
 */
package app.flow

import ads.AdContainerView
import ads.AdType
import android.content.Intent
import android.os.SystemClock
import android.view.View
import billing.Billing
import billing.PurchaseResult
import com.sollaren.autoclicker.ui.main.MainActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.splash.PHSplashActivity
import config.Configuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import premium.PremiumScreenType
import session.LoadType
import session.SessionData
import session.SessionManager
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A FlowCollector whose emit() behaviour is selected by [handlerType];
 * each branch handles the values of one observed flow for its [target].
 */
class DispatchingFlowCollector<T>(
    private val target: Any?,
    private val handlerType: Int,
) : FlowCollector<T> {

    /**
     * The emitted value is cast per branch as well, so each handlerType must be paired with a flow
     * of the matching element type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        when (handlerType) {
            // Null values are sent as the null surrogate.
            0 -> (target as ys.t_2).e.o(value ?: at.c_2.b)
            // The value itself is ignored; emission only acts as a trigger, and e4.e0_2.e runs
            // only when store.h.g() is not an e4.p0_2.
            1 -> (target as e4.e0_2).let { store ->
                if (store.h.g() !is e4.p0_2) e4.e0_2.e(store, true)
            }
            2 -> (target as MainActivity).binding.let { b ->
                val isErrorOrLoading = value as Boolean
                // true shows the content and false shows the loading view; the error view is
                // hidden in both cases.
                if (isErrorOrLoading) {
                    b.loadingView.visibility = View.GONE
                    b.contentView.visibility = View.VISIBLE
                    b.errorView.visibility = View.GONE
                } else {
                    b.loadingView.visibility = View.VISIBLE
                    b.contentView.visibility = View.GONE
                    b.errorView.visibility = View.GONE
                }
            }
            3 -> (target as SessionManager).let { mgr ->
                val data = value as SessionData
                // State is stored before refresh() and load() run, so both already see the new
                // session data.
                mgr.state = data
                if (mgr.pendingRefresh) {
                    // The flag is cleared before refresh() is called, so one pending request leads
                    // to one refresh per emitted value.
                    mgr.pendingRefresh = false
                    mgr.refresh()
                }
                // A general load for the new source runs on every emission, whether or not a
                // refresh happened.
                mgr.load(data.source.id, LoadType.GENERAL)
            }
            4 -> {
                val hidden = value as Boolean
                val view = target as AdContainerView
                // Hiding clears the current ad right away, while showing launches loadAd on the
                // main dispatcher in view.scope, so the load finishes after emit returns.
                if (hidden) {
                    view.clearAd()
                } else {
                    view.scope.launch(Dispatchers.Main) { view.loadAd() }
                }
                view.visibility = if (!hidden) View.VISIBLE else View.GONE
            }
            5 -> {
                val result = value as PurchaseResult
                val billing = target as Billing
                if (result.isSuccess) {
                    // orderId is null when the result has no purchases, and the message then ends
                    // with "orderId:null".
                    val orderId = result.purchases?.firstOrNull()?.purchase?.orderId
                    rv.d_2.a.a("[Billing] Purchase success: sku:" + billing.pendingOffer?.sku + ", orderId:" + orderId)
                } else {
                    rv.d_2.a.b("[Billing] Purchase failed: " + result.billingResult.responseCode)
                }
                // The pending offer is cleared on both success and failure, after the messages
                // above have read its sku.
                billing.pendingOffer = null
            }
            else -> {
                val activity = target as PHSplashActivity
                val premiumHelper = PremiumHelper.getInstance()
                val configuration = premiumHelper.configuration
                val analytics = premiumHelper.analytics
                val startupTimer = analytics.startupTimer
                // The splash duration is written only when a start time was recorded, that is,
                // when it is greater than zero.
                if (startupTimer.splashStartTime > 0L) {
                    startupTimer.splashDuration = SystemClock.elapsedRealtime() - startupTimer.splashStartTime
                }
                val showStartLikeProAfterIntro = PremiumHelper.getInstance().configuration
                    .get(Configuration.PH_SHOW_START_LIKE_PRO_AFTER_INTRO)
                val showPaywall = premiumHelper.shouldShowPaywall()
                val introComplete = premiumHelper.isIntroComplete()
                val likeProAfterIntro: Boolean = showStartLikeProAfterIntro!!
                val consentRequired = premiumHelper.consent.isRequired()
                val hasPurchase = premiumHelper.preferences.hasActivePurchase()
                val autoInterstitialsEnabled = configuration.get(Configuration.PH_AUTO_INTERSTITIALS_ENABLED)
                val interstitialEnabled = configuration.isAdEnabled(AdType.INTERSTITIAL)
                // An interstitial is planned only when there is no active purchase, auto
                // interstitials are on and interstitial ads are enabled.
                val showInterstitial = !hasPurchase && autoInterstitialsEnabled && interstitialEnabled

                // Order of the screens the splash flow goes through, e.g. "1.splash,2.intro,3.main".
                val flowOrder = buildList {
                    add("splash")
                    if (consentRequired) {
                        add("consent")
                    }
                    // This flag decides whether intro or paywall comes first. For example, no
                    // consent needed, flag true, intro incomplete, paywall shown and no
                    // interstitial gives "1.splash,2.intro,3.paywall,4.main".
                    if (likeProAfterIntro) {
                        if (!introComplete) {
                            add("intro")
                        }
                        if (showPaywall) {
                            add("paywall")
                        }
                    } else {
                        if (showPaywall) {
                            add("paywall")
                        }
                        if (!introComplete) {
                            add("intro")
                        }
                    }
                    if (showInterstitial) {
                        add("interstitial")
                    }
                    add("main")
                }.mapIndexed { index, screen -> "${index + 1}.$screen" }.joinToString(",")

                val timeoutExceeded = activity.interstitialTimeoutExceeded
                // The configured whole-second timeout goes through Duration and back to seconds,
                // so 5 is logged as 5.
                val timeout = configuration.get(Configuration.PH_PREVENT_AD_FRAUD_TIMEOUT_SECONDS).toInt()
                    .toDuration(DurationUnit.SECONDS)
                analytics.events.logEvent(
                    "PH_splash_navigate_next_screen",
                    mapOf(
                        "flow_order" to flowOrder,
                        "interstitial_timeout_exceeded" to timeoutExceeded,
                        "interstitial_timeout_in_seconds" to timeout.toLong(DurationUnit.SECONDS),
                    ),
                )

                // The reason "config" is logged only when the paywall is skipped while either
                // premium-offering switch is set.
                if (!showPaywall) {
                    if (PremiumHelper.getInstance().configuration.get(Configuration.PH_DISABLE_PREMIUM_OFFERING) ||
                        PremiumHelper.getInstance().configuration.get(Configuration.PH_DISABLE_ONBOARDING_PREMIUM_OFFERING)
                    ) {
                        PremiumHelper.getInstance().analytics.events.logEvent(
                            "Paywall_not_shown",
                            mapOf("reason" to "config"),
                        )
                    }
                }

                // Intro_not_exists is logged when no intro activity class is configured, or when
                // one exists but the intro is disabled.
                if (PremiumHelper.getInstance().configuration.appConfig.introActivityClass != null) {
                    if (!PremiumHelper.getInstance().configuration.get(Configuration.PH_IS_INTRO_ENABLED)) {
                        PremiumHelper.getInstance().analytics.events.logEvent("Intro_not_exists")
                    }
                } else {
                    PremiumHelper.getInstance().analytics.events.logEvent("Intro_not_exists")
                }

                try {
                    // The paywall path still starts the intro first when likeProAfterIntro is set
                    // and the intro is not yet complete, matching the order logged above.
                    if (showPaywall) {
                        if (likeProAfterIntro && !introComplete) {
                            activity.startIntro()
                        } else {
                            val launcher = PremiumHelper.getInstance().premiumScreenLauncher
                            val screenType = PremiumScreenType.START_LIKE_PRO
                            // A null intent is turned into an exception so that the catch below
                            // logs it and closes the splash.
                            val intent = launcher.strategyChain.createIntent(activity, screenType, null)
                                ?: throw IllegalStateException("Library strategy chain should never return null")
                            intent.putExtra("premium_screen_type", screenType)
                            activity.startNextActivity(intent)
                        }
                    } else if (!introComplete) {
                        activity.startIntro()
                    } else {
                        activity.startNextActivity(
                            Intent(activity, PremiumHelper.getInstance().configuration.appConfig.mainActivityClass),
                        )
                    }
                } catch (e: Exception) {
                    rv.d_2.a.d(e, "PHSplashActivity: navigation failed")
                    val failAnalytics = PremiumHelper.getInstance().analytics
                    // The error type falls back to the exception message and then to "unknown"
                    // when the class has no simple name, as with anonymous classes.
                    val errorType = e::class.simpleName ?: e.message ?: "unknown"
                    failAnalytics.events.logEvent(
                        "PH_splash_navigate_next_fail",
                        mapOf("error_type" to errorType),
                    )
                    // The splash is closed after a failed navigation instead of being left on
                    // screen.
                    activity.finish()
                }
            }
        }
    }
}
