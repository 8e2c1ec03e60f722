/*
 * Resolves one dependency from the ClickService's scope each time it is invoked, with index
 * choosing the type: 0 RxEvents, 1 HawkSettings, 2 StateHolder, and any other value SwipeSettings.
 * The lookup happens on each call, not when the provider is built.
 */
package overlay

import com.sollaren.autoclicker.service.ClickService
import app.ui.ScopeAccess
import events.RxEvents
import kotlin.jvm.internal.Lambda
import app.events.HawkSettings

class ServiceProvider(
    val service: ClickService,
    val index: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                ScopeAccess.scopeOf(service).get(null, RxEvents::class, null)
            }
            1 -> {
                ScopeAccess.scopeOf(service).get(null, HawkSettings::class, null)
            }
            2 -> {
                ScopeAccess.scopeOf(service).get(null, StateHolder::class, null)
            }
            else -> {
                ScopeAccess.scopeOf(service).get(null, SwipeSettings::class, null)
            }
        }
    }
}
