/*
 * Resolves one dependency for MainActivity from the container that ErrorLogger.containerOf returns
 * for it. The kind picks the type: 0 the accessibility status holder, 1 the accessibility
 * controller, 2 the service mode controller, 3 the settings, and any other value RxEvents. Each
 * call repeats the lookup, and nothing is cached here.
 */
package app.ui.callbacks

import app.accessibility.AccessibilityController
import app.accessibility.AccessibilityStatusHolder
import app.di.ErrorLogger
import app.recorder.Settings as HawkSettings
import app.functions.Callback
import app.bus.RxEvents
import overlay.ServiceModeController
import com.sollaren.autoclicker.ui.main.MainActivity

class MainInjectedProvider(
    private val activity: MainActivity,
    private val kind: Int
) : Callback {

    override fun invoke(): Any? = when (kind) {
        0 -> ErrorLogger.containerOf(activity).get(null, AccessibilityStatusHolder::class, null)
        1 -> ErrorLogger.containerOf(activity).get(null, AccessibilityController::class, null)
        2 -> ErrorLogger.containerOf(activity).get(null, ServiceModeController::class, null)
        3 -> ErrorLogger.containerOf(activity).get(null, HawkSettings::class, null)
        else -> ErrorLogger.containerOf(activity).get(null, RxEvents::class, null)
    }
}
