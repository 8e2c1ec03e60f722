/*
 * Resolves SettingsStore for kind 0, RecordSettingsProvider for kind 1 and SchedulerRepository for
 * any other kind. Each call looks the type up again in the activity's container.
 */
package app.ui.callbacks

import app.combine.SchedulerRepository
import app.di.ErrorLogger
import app.functions.Callback
import app.recording.RecordSettingsProvider
import com.sollaren.autoclicker.ui.main.MainActivity
import melrania.SettingsStore

class MainServiceProvider(
    private val activity: MainActivity,
    private val kind: Int
) : Callback {

    override fun invoke(): Any? = when (kind) {
        0 -> ErrorLogger.containerOf(activity).get(null, SettingsStore::class, null)
        1 -> ErrorLogger.containerOf(activity).get(null, RecordSettingsProvider::class, null)
        else -> ErrorLogger.containerOf(activity).get(null, SchedulerRepository::class, null)
    }
}
