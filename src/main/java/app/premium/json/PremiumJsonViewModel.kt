/*
 * Backs the server-driven premium screen. It builds an onboarding state from saved-state arguments
 * and config, and reports the screen as opened on creation. It merges the onboarding UI state with
 * the layout state into one StateFlow of ActionView. Properties and init run in declaration order,
 * so onboardingState exists before both startLikeProMode and screenStateFlow are built.
 */
package app.premium.json

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.premium.config.LayoutConfigReader
import app.premium.coordinator.PremiumCoordinator
import app.premium.json.UiStateSentinels.EMPTY_STATE
import app.premium.layout.LayoutManager
import app.premium.screen.PremiumOffersCoordinator
import app.premium.sdui.RenderMode
import app.premium.sdui.ScreenSettings
import app.premium.ui.OnboardingViewModel
import app.premium.ui.PremiumArgs
import app.premium.ui.ScreenType
import app.util.AppLog
import app.util.appInfoOf
import app.util.runAction
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

class PremiumJsonViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    layoutManager: LayoutManager,
    private val premiumOffersCoordinator: PremiumOffersCoordinator = PremiumOffersCoordinator(
        application,
        ScreenSettings(application),
        PremiumHelper.getInstance().j,
    ),
    private val coordinator: PremiumCoordinator = PremiumHelper.getInstance().K,
    vmDelegateProvider: PremiumJsonDependencies = PremiumJsonDependencies(PremiumHelper.getInstance().j, application),
) : ViewModel() {

    /**
     * A missing "premium_screen_type" falls back to RELAUNCH. The layout argument is the name of
     * the folder holding the layout file: "a/b/layout.json" becomes "a/b", then "b". A path with
     * no '/' is kept whole.
     */
    private val onboardingState = OnboardingViewModel(
        viewModelScope,
        PremiumArgs(
            screenType = savedStateHandle.get<ScreenType>("premium_screen_type") ?: ScreenType.RELAUNCH,
            source = savedStateHandle.get<String>("source"),
        ),
        vmDelegateProvider.analytics,
        RenderMode.SDUI,
        LayoutConfigReader(vmDelegateProvider.configuration).read(vmDelegateProvider.application).path
            .substringBeforeLast('/')
            .substringAfterLast('/'),
        appInfoOf(vmDelegateProvider.application),
    )

    /**
     * Evaluated once at construction; later changes to startMode are not reflected.
     */
    val startLikeProMode = onboardingState.startMode == ScreenType.START_LIKE_PRO

    init {
        runAction { premiumOffersCoordinator.onScreenOpened() }
        AppLog.log("[SERVER_DRIVEN] init, " + hashCode())
    }

    /**
     * With Eagerly, collection starts at once, which also triggers coordinator.refresh. combine
     * emits only after both flows have emitted, so the screen shows EMPTY_STATE until then.
     */
    val screenStateFlow: StateFlow<ActionView> = combine(
        onboardingState.uiState.onStart { coordinator.refresh() },
        layoutManager.layoutState,
        ::ServerUiStateCollector,
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = EMPTY_STATE,
    )
}
