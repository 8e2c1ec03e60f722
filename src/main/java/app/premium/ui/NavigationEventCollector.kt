/*
 * Turns navigation events into activity transitions. NavigateToActivity opens its destination and
 * closes the current screen, while DoneAction only closes it.
 */
package app.premium.ui

import android.content.Intent
import app.premium.screen.DoneAction
import app.premium.screen.NavigateToActivity
import app.premium.screen.NavigationEvent
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationEventCollector(private val observer: PremiumLifecycleObserver) :
    FlowCollector<NavigationEvent> {
    override suspend fun emit(value: NavigationEvent) {
        val activity = observer.activity
        when (value) {
            is NavigateToActivity -> {
                activity.startActivity(Intent(activity, value.destination))
                // Finishing right after starting removes this activity from the back stack.
                activity.finish()
            }

            DoneAction -> {
                observer.activity.finish()
            }
        }
    }
}
