/*
 * Backs a premium screen: when it is constructed, it builds an OnboardingViewModel from
 * saved-state arguments and the chosen layout, then starts loading offers in that model's scope.
 * The UI reads uiState and events, which are forwarded from screenState, while mutableScreenData
 * is exposed read-only as screenData. The layout depends on start-like-pro mode and on a lazily
 * computed offer flag. Declaration order matters because screenState's constructor reads
 * layoutResId while the object is still being initialized.
 */
package app.premium.screen

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.room.e0_2
import app.core.BooleanLazyInit
import app.premium.json.SuspendLambdaCoroutine
import app.premium.paywall.AppBridge
import app.premium.paywall.PaywallType
import app.premium.ui.LoadOffersCoroutine
import app.premium.ui.OnboardingHost
import app.premium.ui.OnboardingViewModel
import app.premium.ui.PremiumArgs
import app.premium.ui.ScreenType
import app.util.createAppInfo
import com.sollaren.autoclicker.R
import com.telriro.premiumhelper.PremiumHelper
import coroutines.ViewModelCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import premium.PremiumConstants

abstract class PremiumScreenViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    val premiumOffersCoordinator: PremiumOffersCoordinator = PremiumOffersCoordinator(
        application,
        AppBridge(application),
        PremiumHelper.getInstance().j_4
    )
) : AndroidViewModel(application), OnboardingHost {

    var countDownTimer: PremiumCountDownTimer? = null

    /**
     * Declared before screenState so this Lazy already exists when layoutResId calls
     * isOfferEnabled during screenState's construction; its value is computed once, on the first
     * read.
     */
    val specialOfferLazy = lazy(BooleanLazyInit(15))

    /**
     * A missing premium_screen_type in the saved state falls back to RELAUNCH; source may stay
     * null.
     */
    val screenState = OnboardingViewModel(
        viewModelScope,
        PremiumArgs(
            savedStateHandle.get<ScreenType>("premium_screen_type") ?: ScreenType.RELAUNCH,
            savedStateHandle.get<String>("source"),
        ),
        null,
        PaywallType.DEFAULT,
        application.resources.getResourceName(layoutResId),
        createAppInfo(application),
    )

    val startLikeProMode: Boolean = screenState.startMode == ScreenType.START_LIKE_PRO

    /**
     * Starts as null until something assigns it; readers see it only through screenData.
     */
    val mutableScreenData = MutableStateFlow<Any?>(null)

    val screenData: StateFlow<Any?> = mutableScreenData.asStateFlow()

    /**
     * Runs after every property initializer above it, so screenState and both flows exist before
     * the offer-loading coroutine starts.
     */
    init {
        val state = screenState
        state.scope.launch(
            state.launchContext,
            block = LoadOffersCoroutine(
                state,
                SuspendLambdaCoroutine(this, null, 1),
                e0_2(this, 26),
                ViewModelCoroutine(this, null, 2),
                null
            )
        )
    }

    override val uiState: StateFlow<PremiumScreenModel>
        get() = screenState.uiState

    override val events: Flow<PremiumScreenEvents>
        get() = screenState.events

    override fun cancelTimer() {
        // Does nothing when no timer has been set.
        countDownTimer?.cancel()
    }

    // Also read while screenState is being built, when startLikeProMode is still false.
    val layoutResId: Int
        get() {
            if (startLikeProMode) {
                val configHolder = PremiumHelper.getInstance().j_4
                val configuration = configHolder.configuration
                // An empty configured layout skips the lookup, and the resulting null variant
                // falls back to R.layout.activity_premium.
                val variant = if (configuration.startLikeProActivityLayout.isEmpty()) {
                    null
                } else {
                    configHolder.getValue(
                        configuration.startLikeProActivityLayout,
                        PremiumConstants.PH_ONBOARDING_LAYOUT_VARIANT
                    )
                }
                return variant ?: R.layout.activity_premium
            }
            return if (isOfferEnabled()) {
                PremiumHelper.getInstance().j_4.getOnboardingLayout()
            } else {
                PremiumHelper.getInstance().j_4.getDefaultLayout()
            }
        }

    fun isOfferEnabled(): Boolean = specialOfferLazy.value
}
