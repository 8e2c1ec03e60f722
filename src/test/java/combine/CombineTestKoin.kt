package combine

import app.bus.RxEvents
import app.recorder.Settings
import app.events.ActionEvent
import app.events.ActionSet
import com.sollaren.autoclicker.database.AppDatabase
import com.sollaren.autoclicker.database.record.RecordSettings
import org.koin.android.ext.koin.androidContext
import app.di.appModule
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import storage.PreferenceStore

/** Koin as the app starts it for combine mode (bus, settings, combineModule); saved recordings. */
object CombineTestKoin {
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        stopKoin()
        PreferenceStore.getInstance(app).initialize()
        startKoin { androidContext(app); modules(appModule) }  // the app's own graph, fresh
    }

    /** Stops Koin and closes the database, so the next test opens its own. */
    fun stop() {
        stopKoin()
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).close()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** A saved recording of one tap at (x, 100), played once. */
    fun saveRecording(name: String, x: Float, updated: Long): RecordSettings {
        val tap = ActionSet(listOf(ActionEvent(x, 100f, 0L, 0, 0), ActionEvent(x, 100f, 50L, 1, 0)), 50L)
        val recording = RecordSettings(name, arrayListOf(tap), updated, 0L, 1, 1L, 1.0)
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).recordDao().saveAsync(recording).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet()
        return recording
    }

    /** A saved combination "Combo" of [recordings]. */
    fun saveCombination(vararg recordings: RecordSettings) {
        org.koin.core.context.GlobalContext.get().get<app.combine2.CombineSettingsRepository>()
            .insertSettings(com.sollaren.autoclicker.database.combine.CombineSettings("Combo", recordings.toMutableList(), 0L, 0L, 1, 1L))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet()
    }
}
