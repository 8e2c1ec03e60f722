package melrania

import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.manual.ManualSettingsDao
import nh.RxEvents
import rv.AppLog

class SettingsStore(
    private val rxEvents: RxEvents,
    private val settingsDatabase: ManualSettingsDao
) {

    /**
     * Only updateSettings changes this, so every change is also sent to manualSettingsSubject.
     */
    var currentSettings: ManualSettings = ManualSettings()
    private set

    /**
     * startManual reads these, not currentSettings; changing one never changes the other.
     */
    var pendingSettings: ManualSettings = ManualSettings()

    /**
     * Load settings from the database and send them out as the current settings.
     */
    fun loadSettings(settingsName: String) = settingsDatabase.observeManualSettingsByName(settingsName)
        .map { settings ->
            updateSettings(settings)
        }

    /**
     * Update with new manual settings and send information about the updated settings.
     */
    fun updateSettings(value: ManualSettings) {
        // Stored before sending, so listeners that read currentSettings already see the new value.
        currentSettings = value
        AppLog.i("Sending information about loaded settings.")
        rxEvents.manualSettingsSubject.b(value)
    }
}
