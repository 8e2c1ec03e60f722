/*
 * Resolves one dependency from the scope that ErrorLogger.scopeOf returns for the shortcut
 * activity, chosen by serviceIndex: 0 gives SettingsStore, 1 RecordSettingsProvider, 2
 * SchedulerRepository, 3 AccessibilityController, 4 ServiceModeController. Each invoke calls
 * scopeOf and get again, and no result is kept here.
 */
package app.shortcut

import accessibility.AccessibilityController
import app.combine.SchedulerRepository
import app.recording.RecordSettingsProvider
import com.sollaren.autoclicker.shortcut.ShortcutActivity
import app.ui.ErrorLogger
import eventbus.RxEvents
import functions.Callback
import melrania.SettingsStore
import overlay.ServiceModeController

class ShortcutKoinResolver(
    val activity: ShortcutActivity,
    val serviceIndex: Int,
) : kotlin.jvm.internal.n_2(0), Callback {
    override fun invoke(): Any? {
        // Any other index, negative or above 4, falls through to RxEvents rather than failing; for
        // example, serviceIndex 7 resolves RxEvents.
        return when (serviceIndex) {
            0 -> ErrorLogger.scopeOf(activity)
                .get(null, SettingsStore::class, null)
            1 -> ErrorLogger.scopeOf(activity)
                .get(
                    null,
                    RecordSettingsProvider::class,
                    null,
                )
            2 -> ErrorLogger.scopeOf(activity)
                .get(null, SchedulerRepository::class, null)
            3 -> ErrorLogger.scopeOf(activity)
                .get(
                    null,
                    AccessibilityController::class,
                    null,
                )
            4 -> ErrorLogger.scopeOf(activity)
                .get(
                    null,
                    ServiceModeController::class,
                    null,
                )
            else -> ErrorLogger.scopeOf(activity).get(null, RxEvents::class, null)
        }
    }
}
