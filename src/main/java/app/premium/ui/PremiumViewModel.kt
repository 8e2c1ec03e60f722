/*
 * Base view model for a premium purchase screen that hands offer loading, UI state, navigation
 * events, purchase and dismissal to an OffersStateHolder. It feeds the holder product ids and a
 * UI-model builder from PremiumOffersCoordinator. Subclasses may override the layout choice and
 * close handling. When isPremium (one-time offer availability) is true and the screen is not
 * start-like-pro, finishing the load starts a one-day countdown. The countdown publishes its
 * remaining time through trialText and closes the screen when it ends.
 */
package app.premium.ui

import android.app.Application
import android.app.Activity
import android.os.CountDownTimer
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.premium.config.ConfigKeys
import app.premium.contrast.ApplicationInfoProvider
import app.premium.contrast.ContrastChecker
import app.premium.model.Offer
import app.premium.offers.OffersStateHolder
import app.premium.offers.OffersViewStateSource
import app.premium.offers.PremiumPlanType
import app.premium.offers.SavedStateOffersFactory
import app.premium.price.PriceFormatter
import app.premium.price.StartPolicy
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Locale
import java.util.concurrent.TimeUnit

abstract class PremiumViewModel protected constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    protected val premiumOffersCoordinator: PremiumOffersCoordinator = PremiumOffersCoordinator(
        context = application,
        priceFormatter = PriceFormatter(application),
        configuration = PremiumHelper.getInstance().configuration,
    ),
) : AndroidViewModel(application), OffersViewStateSource<PremiumUiSuccess> {

    /**
     * Evaluated once on first access, so later changes in one-time offer availability don't switch
     * the screen's mode.
     */
    private val premiumStatus: Lazy<Boolean> = lazy { isPremiumUser() }

    /**
     * Owns offer loading, UI state and navigation events; its analytics tag is the resource name
     * of the layout from getOfferLayoutResId.
     */
    private val offerState = OffersStateHolder<PremiumUiSuccess>(
        scope = viewModelScope,
        offersStateRepository = SavedStateOffersFactory.create(savedStateHandle),
        policy = StartPolicy.DEFAULT,
        analytics = application.resources.getResourceName(getOfferLayoutResId()),
        appInfo = ApplicationInfoProvider.from(application),
    )

    /**
     * Fixed once from the holder's current plan type.
     */
    val isStartLikePro: Boolean = offerState.currentPlanType == PremiumPlanType.START_LIKE_PRO

    /**
     * Countdown text in HH:MM:SS form; null until the first tick.
     */
    private val trialTextState = MutableStateFlow<String?>(null)
    val trialText: StateFlow<String?> = trialTextState.asStateFlow()

    override val state: StateFlow<UiState<PremiumUiSuccess>>
        get() = offerState.state

    override val events: Flow<NavigationEvent>
        get() = offerState.events

    val isPremium: Boolean
        get() = premiumStatus.value

    @LayoutRes
    open fun getOfferLayoutResId(): Int {
        // Start-like-pro takes precedence over the one-time-offer layout; otherwise the regular
        // premium layout is used.
        return when {
            isStartLikePro -> PremiumHelper.getInstance().configuration.startLikeProLayoutId
            isPremium -> PremiumHelper.getInstance().configuration.oneTimeOfferLayoutId
            else -> PremiumHelper.getInstance().configuration.premiumLayoutId
        }
    }

    init {
        // Product ids come from a provider lambda, each load result becomes a PremiumUiSuccess via
        // buildOffersState, and postLoad runs handleOffersLoaded.
        offerState.load(
            productIdsProvider = {
                premiumOffersCoordinator.getConfiguredProductIds(
                    isPremium,
                    isStartLikePro
                )
            },
            stateProvider = ::buildOffersState,
            postLoad = { handleOffersLoaded() },
        )
    }

    private fun buildOffersState(offers: List<Offer>): PremiumUiSuccess {
        return premiumOffersCoordinator.buildOffersUiModel(offers, isPremium, isStartLikePro)
    }

    /**
     * Only one-time-offer mode has a countdown; CountDownTimer delivers callbacks through a
     * Handler, so it is created on the main dispatcher.
     */
    private suspend fun handleOffersLoaded() {
        if (isPremium && !isStartLikePro) {
            withContext(Dispatchers.Main.immediate) {
                startCountdown()
            }
        }
    }

    private fun isPremiumUser(): Boolean {
        return PremiumHelper.getInstance().oneTimeOffer.isAvailable()
    }

    open fun onCloseButtonClicked(userClicked: Boolean = false) {
        offerState.dismiss(userClicked)
    }

    /**
     * Does nothing until offers have loaded; otherwise buys the first offer, the same one used as
     * the main offer in the UI model.
     */
    fun purchaseMainOffer(activity: Activity) {
        val mainOffer = offerState.offers.firstOrNull() ?: return
        offerState.purchase(mainOffer, activity)
    }

    fun showContrastCheckerIfEnabled(activity: AppCompatActivity) {
        val premiumHelper = PremiumHelper.getInstance()
        // The contrast checker appears only in debug mode and with PH_ENABLE_CONTRAST_CHECKER on.
        if (!premiumHelper.isDebugMode()) return

        val configuration = premiumHelper.configuration
        val shouldUseContrastChecker = configuration.get(ConfigKeys.PH_ENABLE_CONTRAST_CHECKER)
        if (!shouldUseContrastChecker) return

        ContrastChecker().show(activity)
    }

    // Countdown ------------------------------------------------------------------------------------------------------------------------
    private var countDownTimer: CountDownTimer? = null

    private fun startCountdown() {
        // Keeps a repeated load from creating a second timer.
        if (countDownTimer != null) return

        val premiumHelper = PremiumHelper.getInstance()
        premiumHelper.oneTimeOffer.start()
        // The deadline is one day after the stored start time. E.g. a start 20 h ago leaves 4 h,
        // or 14,400,000 ms.
        val endTime = premiumHelper.preferences.oneTimeOfferStartTime + TimeUnit.DAYS.toMillis(1)
        // If the day has already passed, this is zero or negative, and CountDownTimer finishes at
        // once, which closes the screen.
        val timeLeft = endTime - System.currentTimeMillis()
        countDownTimer = OffersCountdownTimer(timeLeft, this).also { it.start() }
    }

    /**
     * Holds the view model strongly, so onCleared must cancel it to stop further ticks.
     */
    private class OffersCountdownTimer(
        millis: Long,
        private val viewModel: PremiumViewModel,
    ) : CountDownTimer(millis, 1_000L) {

        override fun onTick(millisUntilFinished: Long) {
            // Hours wrap at 24, and minutes and seconds at 60: 3,723,000 ms shows 01:02:03.
            val text = String.format(
                Locale.getDefault(), "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24,
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
            )
            viewModel.trialTextState.value = text
        }

        override fun onFinish() {
            // Clears the reference before closing, which counts as a non-user dismissal because
            // userClicked defaults to false.
            viewModel.countDownTimer = null
            viewModel.onCloseButtonClicked()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops ticks that would otherwise keep writing to this cleared view model.
        countDownTimer?.cancel()
    }
}
