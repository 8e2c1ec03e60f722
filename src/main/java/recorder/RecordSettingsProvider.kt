package recorder

import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.database.record.RecordSettingsDao
import app.bus.RxEvents
import io.reactivex.rxjava3.core.Single
import logging.AppLogger
import loader.LoaderStore

class RecordSettingsProvider(
    private val rxEvents: RxEvents,
    private val settingsDao: RecordSettingsDao,
) : LoaderStore<RecordSettings> {

    var settings: RecordSettings = RecordSettings()
        set(value) {
            field = value
            AppLogger.d("Sending information about loaded settings.")
            rxEvents.sendRecordSettings(value)
        }

    val allSettings: Single<List<RecordSettings>> get() = settingsDao.getAll()

    fun loadSettings(id: String): Single<RecordSettings> {
        return settingsDao.findByName(id).doOnSuccess { settings = it }
    }

    fun deleteSettings(settings: RecordSettings): Single<Unit> = settingsDao.remove(settings.name)

    fun saveSettings(settings: RecordSettings): Single<Unit> = settingsDao.saveAsync(settings)

    fun updateSettings(settings: RecordSettings) = settingsDao.save(settings)

    /** The saved recordings for the load list (blocking; the list calls it off the main thread). */
    fun loadDistinct(refresh: Boolean): List<RecordSettings> = allSettings.blockingGet()

    /** Case-sensitive, as the other lists: an empty query keeps every recording. */
    fun filterData(list: List<RecordSettings>, query: String) = list.filter { it.name.contains(query) }

    override fun nameOf(item: RecordSettings) = item.name

    override fun updatedOf(item: RecordSettings) = item.updated

    /** A recording without action sets is refused. */
    override fun select(item: RecordSettings): Boolean {
        if (item.actionSets.isEmpty()) return false
        settings = item
        return true
    }

    /** The row is removed under its old name and saved under the new one; the current recording follows. */
    override fun rename(item: RecordSettings, newName: String): Single<Unit> {
        val oldName = item.name
        return settingsDao.remove(oldName).flatMap {
            if (settings.name == oldName) settings.name = newName
            settingsDao.saveAsync(item.copy(name = newName))
        }
    }

    override fun remove(item: RecordSettings): Single<Unit> = deleteSettings(item)
}
