package transfer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.activity.ComponentActivity
import app.bus.RxEvents
import app.combine.SettingsTransfer
import app.combine2.CombineSettingsRepository
import app.events.ActionEvent
import app.events.ActionSet
import app.recorder.Settings
import com.google.gson.JsonParser
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.AppDatabase
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors
import manual.ui.ManualSettingsProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import app.di.appModule
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import recorder.RecordSettingsProvider
import storage.PreferenceStore

/** Export and import of .cm files through the one import/export code path (SettingsTransfer). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class TransferTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getInstance(app)
    private val transfer get() = GlobalContext.get().get<SettingsTransfer>()

    @Before
    fun setUp() {
        PreferenceStore.getInstance(app).initialize()
        stopKoin() // the app (ClickerApplication) has started its own graph
        startKoin { androidContext(app); modules(appModule) }  // the app's own graph, fresh
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    private fun tap(x: Float, y: Float) = ActionSet(listOf(ActionEvent(x, y, 0L, 0, 0), ActionEvent(x, y, 50L, 1, 0)), 50L)
    private fun manual() = ManualSettings("m", 200, 20, 30, false, 1, listOf(tap(300f, 600f)), 1L, true, 1)
    private fun record() = RecordSettings("r", listOf(tap(300f, 600f)), 1L, 0L, 1, 1L, 1.0)
    private fun combine() = CombineSettings("c", mutableListOf<RecordSettings?>(record()), 1L, 0L, 1, 1L)

    private fun activity() = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /** Exports through a content Uri that Android's document picker would return, written to a temp file. */
    private fun export(data: Any, name: String, type: String): File {
        val a = activity()
        val file = File.createTempFile("export_$name", ".cm")
        val uri = Uri.parse("content://com.android.providers.downloads.documents/document/$name")
        shadowOf(a.contentResolver).registerOutputStream(uri, FileOutputStream(file))
        transfer.exportSettingsToUri(a, uri, data, name, type).blockingGet()
        return file
    }

    @Test
    fun exportWritesStampNameScreenTypeDateAndData() {
        val before = System.currentTimeMillis()
        for ((data, type) in listOf(manual() to "manual", record() to "record", combine() to "combination")) {
            val name = type.take(1)
            val json = JsonParser.parseString(export(data, name, type).readText()).asJsonObject
            assertEquals(703, json["appVersion"].asInt)
            assertEquals(name, json["name"].asString)
            assertEquals(1080, json["screenWidth"].asInt)
            assertEquals(1920, json["screenHeight"].asInt)
            assertEquals(type, json["type"].asString)
            assertTrue(json["date"].asLong >= before)
            assertEquals(name, JsonParser.parseString(json["data"].asString).asJsonObject["name"].asString)
        }
    }

    @Test
    fun importOnAnotherScreenScalesAndRenames() {
        val files = listOf(export(manual(), "m", "manual"), export(record(), "r", "record"), export(combine(), "c", "combination"))
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi")
        val a = activity()
        for ((file, type) in files.zip(listOf("manual", "record", "combination"))) {
            transfer.importSettingsFrom(a, type, file).subscribeOn(Schedulers.io()).blockingGet()
        }
        val m = db.manualDao().findByName("m_imp").subscribeOn(Schedulers.io()).blockingGet()
        val r = db.recordDao().findByName("r_imp").subscribeOn(Schedulers.io()).blockingGet()
        val c = db.combineDao().findByName("c_imp").subscribeOn(Schedulers.io()).blockingGet()
        for (set in listOf(m.actionSets[0]!!, r.actionSets[0], c.recordings[0]!!.actionSets[0])) {
            assertEquals(200f, set.actions[0].posX, 0.01f)
            assertEquals(400f, set.actions[0].posY, 0.01f)
        }
    }

    @Test
    fun newerStampOrOtherTypeIsRefused() {
        val file = export(manual(), "m", "manual")
        val a = activity()
        val refused = transfer.importSettingsFrom(a, "record", file).subscribeOn(Schedulers.io()).materialize().blockingGet().error
        assertTrue(refused is overlay.SettingsStateException)
        file.writeText(file.readText().replace("\"appVersion\":703", "\"appVersion\":704"))
        val newer = transfer.importSettingsFrom(a, "manual", file).subscribeOn(Schedulers.io()).materialize().blockingGet().error
        assertTrue(newer is overlay.ClickStateException)
        assertTrue(db.manualDao().getAll().subscribeOn(Schedulers.io()).blockingGet().isEmpty())
    }

    @Test
    fun exportAllGoesToTheChosenFolderWithItsMessage() {
        Executors.newSingleThreadExecutor().submit { db.manualDao().save(manual()); db.recordDao().save(record()); db.combineDao().save(combine()) }.get()
        val a = activity()
        transfer.showFilePicker(a)
        val picker = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        val folder = File(Environment.getExternalStorageDirectory(), "Download").apply { mkdirs() }
        val tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload")
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.getLatestToast() != null) break
            Thread.sleep(20)
        }
        assertEquals(setOf("m_manual.cm", "r_record.cm", "c_combination.cm"), folder.list()!!.toSet())
        assertEquals(app.getString(R.string.exportSuccess, folder.path), ShadowToast.getTextOfLatestToast())
    }
}
