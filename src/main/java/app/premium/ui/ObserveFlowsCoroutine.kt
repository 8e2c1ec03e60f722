/*
 * Collects the host's state and event streams only while the activity is at least STARTED. A
 * PremiumUnit state finishes onboarding, and a PurchaseEvent starts a purchase of its sku.
 * Navigation events are handed to NavigationEventCollector.
 */
package app.premium.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.premium.screen.PurchaseEvent
import app.premium.screen.SingleUnfoldResponderEventStats
import app.premium.screen.Unit as PremiumUnit
import kotlinx.coroutines.launch

internal suspend fun observeStateFlow(observer: PremiumLifecycleObserver) {
    observer.stateOwner.state()
        .collect { value: SingleUnfoldResponderEventStats ->
            val vm = observer.viewModel
            when (value) {
                is PremiumUnit -> {
                    vm.finishOnboarding()
                }
                is PurchaseEvent -> {
                    vm.startPurchase(value.sku)
                }
            }
        }
}

internal suspend fun observeEventFlow(observer: PremiumLifecycleObserver) {
    observer.stateOwner.events()
        .collect(NavigationEventCollector(observer))
}

internal suspend fun observeWhileStarted(observer: PremiumLifecycleObserver) {
    // Both collectors are cancelled when the activity stops and restarted when it starts again.
    // This call suspends until the lifecycle is destroyed.
    observer.activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Separate launches are needed because collect never returns, so sequential calls would
        // never reach the event flow.
        launch { observeStateFlow(observer) }
        launch { observeEventFlow(observer) }
    }
}
