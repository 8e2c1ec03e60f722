package recorder

import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.database.record.RecordSettingsDao
import app.bus.RxEvents
import io.reactivex.rxjava3.core.Single as l_2
import logging.AppLogger

class RecordSettingsProvider(
    private val rxEvents: RxEvents,
    private val settingsDao: RecordSettingsDao,
) {

    var settings: RecordSettings = RecordSettings()
        set(value) {
            field = value
            AppLogger.d("Sending information about loaded settings.")
            rxEvents.sendRecordSettings(value)
        }

    val allSettings: l_2<List<RecordSettings>> get() = settingsDao.getAll()

    fun loadSettings(id: String): l_2<RecordSettings> {
        return settingsDao.findByName(id).doOnSuccess { settings = it }
    }

    fun deleteSettings(settings: RecordSettings): l_2<Unit> = settingsDao.remove(settings.name)

    fun saveSettings(settings: RecordSettings): l_2<Unit> = settingsDao.saveAsync(settings)

    fun updateSettings(settings: RecordSettings) = settingsDao.save(settings)

}
