/*
 * Drives an onboarding or paywall screen through a state flow that starts at InitialState and a
 * buffered channel of one-shot display events for the screen to collect. When built in
 * START_LIKE_PRO mode, it marks the paywall as shown and logs an Onboarding event at once.
 * startPurchase logs the attempt and launches a purchase in the given scope, allowing only one
 * active purchase job at a time. finishOnboarding emits DoneAction in DEFAULT mode. In
 * START_LIKE_PRO mode it saves completion, picks the next activity from isPremium and logs
 * completion events.
 */
package app.premium.ui

import android.app.Activity
import billing.BillingKey
import billing.ProductWrapper
import com.telriro.premiumhelper.PremiumHelper
import display.ScreenMode
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import lifecycle.LifecycleCallbacks
import paywall.PaywallType
import premium.PremiumConstants
import registry.SharedRegistry
import scope.AppScope
import app.premium.screen.DoneAction
import screen.InitialState
import app.premium.screen.NavigateToActivity
import app.startup.AppEnvironment

class OnboardingViewModel(
    private val scope: AppScope,
    private val args: PremiumArgs,
    private val premiumHelper: PremiumHelper = AppEnvironment.getPremiumHelper(),
    private val paywallType: PaywallType,
    private val layoutId: String?,
    private val screenMode: ScreenMode
) : ActionView {

    /**
     * Holds the last launched purchase; startPurchase returns early while this job is still
     * active, so repeated taps do not start a second purchase.
     */
    private var purchaseJob: Job? = null

    /**
     * Reuses the process-wide SharedRegistry instance when one is set; otherwise it creates one
     * with argument 5 and stores it, so later view models get the same object.
     */
    private val registry: SharedRegistry =
        SharedRegistry.instance ?: SharedRegistry(5).also { SharedRegistry.instance = it }

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    private val _state = MutableStateFlow<Any>(InitialState)
    override val state: StateFlow<Any> = _state.asStateFlow()

    /**
     * BUFFERED lets trySend in finishOnboarding succeed without suspending while no collector is
     * attached, and receiveAsFlow hands each event to only one collector.
     */
    private val _displayEvents = Channel<Any>(Channel.BUFFERED)
    override val displayEvents: Flow<Any> = _displayEvents.receiveAsFlow()

    private val startMode = args.screenType

    // Offer name reported with analytics events
    private val offer = when (startMode) {
        // Example: START_LIKE_PRO always yields "onboarding", another mode with a null source
        // yields "relaunch", and any other mode with a source uses that source string as is.
        ScreenType.START_LIKE_PRO -> "onboarding"
        else -> args.source ?: "relaunch"
    }

    /**
     * finishOnboarding reads only the first element: offer_loaded is true when it is a
     * ProductWrapper with non-null details, and false when the list is empty.
     */
    private val pendingResults = CopyOnWriteArrayList<BillingKey>()

    init {
        // Only START_LIKE_PRO mode records the paywall impression; other modes log nothing on
        // construction.
        if (startMode == ScreenType.START_LIKE_PRO) {
            val siteResult = premiumHelper.D.lastGetConfigResponse
            val info = siteResult?.info
            val analytics = premiumHelper.n

            // The cast to String throws if the stored main SKU value is null or not a String.
            val sku = premiumHelper.j_4.get(PremiumConstants.PH_MAIN_SKU) as String
            val responseCode = info?.responseCode
            val responseTime = info?.responseTime
            val timeout = premiumHelper.d

            // Setting paywallShown here lets the First_onboarding_finished params in
            // finishOnboarding report paywall_shown as true.
            analytics.ftueTracker.paywallShown = true
            analytics.ftueTracker.trackEventOnce("First_start_like_a_pro_shown", emptyMap())

            analytics.eventLogger.logEvent("Onboarding", mapOf(
                "sku" to sku,
                "timeout" to timeout.toString(),
                "toto_response_code" to (responseCode ?: "not available"),
                "toto_latency" to (responseTime ?: "not available")
            ))
        }
    }

    fun startPurchase(result: BillingKey, activityContext: Activity) {
        // A completed or cancelled job allows a new attempt; only a still-running job blocks the
        // call.
        if (purchaseJob?.isActive == true) return

        val analytics = premiumHelper.n
        val sku = result.productId()

        analytics.eventLogger.logEvent("Purchase_started",
            mapOf("offer" to offer,
                "sku" to sku,
                "paywall_type" to paywallType.getValue(),
                "layout_id" to (layoutId ?: ""),
                "screen_mode" to screenMode.getValue())
        )

        // In debug mode, a result with an empty product id skips billing and finishes onboarding
        // directly, after Purchase_started has already been logged.
        if (premiumHelper.j_4.appConfig.isDebugMode() && result.productId().isEmpty()) {
            finishOnboarding()
            return
        }

        // The purchase runs in the caller-supplied scope, so cancelling that scope cancels this
        // job; the purchase outcome is not inspected here.
        purchaseJob = scope.launch {
            premiumHelper.makePurchase(activityContext, result, offer)
        }
    }

    fun finishOnboarding(forceFinish: Boolean = false) {
        // Only an explicit close with forceFinish true logs the close-button event; the rest of
        // the flow is the same either way.
        if (forceFinish) {
            premiumHelper.n.eventLogger.logEvent("Purchase_close_button_clicked",
                mapOf("offer" to offer,
                    "paywall_type" to paywallType.getValue(),
                    "layout_id" to (layoutId ?: ""),
                    "screen_mode" to screenMode.getValue())
            )
        }

        when (args.screenType) {
            ScreenType.DEFAULT -> {
                val tracker = premiumHelper.K
                tracker.application.registerActivityLifecycleCallbacks(LifecycleCallbacks(tracker, 0))
                _displayEvents.trySend(DoneAction)
            }
            ScreenType.START_LIKE_PRO -> {
                val preferencesStore = premiumHelper.e
                val analytics = premiumHelper.n
                val configuration = premiumHelper.j_4

                // apply writes in the background, so navigation below does not wait for the
                // completion flag to reach storage.
                val editor = preferencesStore.prefs.edit()
                editor.putBoolean("is_onboarding_complete", true)
                editor.apply()
                val purchasedLocally = (pendingResults.firstOrNull() as? ProductWrapper)?.details != null
                val isPremium = premiumHelper.g()
                // Example: isPremium true picks mainActivityClass and false picks
                // introActivityClass; if the chosen class is null, the screen just closes with
                // DoneAction.
                val intentClass = if (isPremium) {
                    configuration.appConfig.mainActivityClass
                } else {
                    configuration.appConfig.introActivityClass
                }

                if (intentClass == null) {
                    _displayEvents.trySend(DoneAction)
                } else {
                    // Intro events are logged only when the intro activity is actually opened for
                    // a non-premium user.
                    if (!isPremium) {
                        analytics.ftueTracker.introShown = true
                        analytics.ftueTracker.trackEventOnce("First_intro_shown", emptyMap())
                        analytics.eventLogger.logEvent("Intro_start")
                    }
                    _displayEvents.trySend(NavigateToActivity(intentClass))
                }

                val sku = configuration.get(PremiumConstants.PH_MAIN_SKU) as String

                val ftue = analytics.ftueTracker
                // These params are built after the branches above, so they include the introShown
                // value that may have just been set.
                val params = mapOf("intro_shown" to ftue.introShown,
                    "paywall_shown" to ftue.paywallShown,
                    "consent_shown" to ftue.consentShown,
                    "splash_time_millis" to ftue.splashTimeMillis,
                    "toto_success" to ftue.totoSuccess)

                ftue.trackEventOnce("First_onboarding_finished", params)

                analytics.eventLogger.logEvent("Onboarding_complete", mapOf(
                    "sku" to sku,
                    "offer_loaded" to purchasedLocally
                ))
            }
        }
    }
}
