package transfer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bus.RxEvents
import app.combine2.CombineSettingsRepository
import app.events.ActionEvent
import app.events.ActionSet
import app.recorder.Settings
import com.google.gson.JsonParser
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.buy.BuyActivity
import com.sollaren.autoclicker.database.AppDatabase
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.databinding.ItemSettingsBinding
import com.sollaren.autoclicker.service.RecordSettingsLoadActivity
import com.sollaren.autoclicker.service.combine.CombinedRecordingsActivity
import com.telriro.premiumhelper.PremiumHelper
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import manual.ui.ManualSettingsProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import app.di.appModule
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import recorder.RecordSettingsProvider
import storage.PreferenceStore

/**
 * Export and import through the load screens' own buttons and menus, with the results Android's document
 * pickers return (content Uris backed by temp files). Exported on 1080x1920, imported on 720x1280.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class TransferScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getInstance(app)

    @Before
    fun setUp() {
        PreferenceStore.getInstance(app).initialize()
        stopKoin() // the app (ClickerApplication) has started its own graph
        startKoin { androidContext(app); modules(appModule) }  // the app's own graph, fresh
    }

    @After
    fun tearDown() {
        PremiumHelper.getInstance().e.paid = false
        stopKoin()
        db.close()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    private fun idleUntil(check: () -> Boolean) {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(20) }
    }

    private fun tap(x: Float, y: Float) = ActionSet(listOf(ActionEvent(x, y, 0L, 0, 0), ActionEvent(x, y, 50L, 1, 0)), 50L)
    private fun record(name: String) = RecordSettings(name, listOf(tap(300f, 600f)), 1L, 0L, 1, 1L, 1.0)
    private fun <T : Any> io(block: () -> T): T = io.reactivex.rxjava3.core.Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()
    private fun recordNames() = io { db.recordDao().getAll().blockingGet().map { it.name }.sorted() }
    private fun combineNames() = io { db.combineDao().getAll().blockingGet().map { it.name }.sorted() }

    private fun rows(screen: Activity, list: Int): RecyclerView =
        screen.findViewById<RecyclerView>(list).apply { measure(0, 0); layout(0, 0, 1000, 2000) }

    private fun listed(screen: Activity, list: Int, name: String): Boolean {
        val rows = rows(screen, list)
        return (0 until rows.childCount).any { rows.getChildAt(it).findViewById<TextView>(R.id.itemSettingsName).text.toString() == name }
    }

    /** The row's menu (three-dot icon), then the named entry. */
    private fun menu(screen: Activity, list: Int, name: String, entry: String) {
        idleUntil { listed(screen, list, name) }
        val rows = rows(screen, list)
        val row = (0 until rows.childCount).map { ItemSettingsBinding(rows.getChildAt(it)) }.first { it.itemSettingsName.text.toString() == name }
        row.itemSettingsDelete.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick((0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == entry })
    }

    /** Answers the CREATE_DOCUMENT picker the screen started with a content Uri written to a temp file. */
    private fun answerExport(screen: Activity): File {
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        val file = File.createTempFile("export", ".cm")
        val uri = Uri.parse("content://com.android.providers.downloads.documents/document/${file.name}")
        shadowOf(screen.contentResolver).registerOutputStream(uri, FileOutputStream(file))
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        idleUntil { file.length() > 0 }
        return file
    }

    /** Taps the screen's import button and answers the OPEN_DOCUMENT picker with a content Uri read from [file]. */
    private fun import(screen: Activity, file: File) {
        screen.findViewById<View>(R.id.loadSettingsImport).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val uri = Uri.parse("content://com.android.providers.downloads.documents/document/${file.name}")
        shadowOf(screen.contentResolver).registerInputStream(uri, FileInputStream(file))
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun assertFile(file: File, name: String, type: String) {
        val json = JsonParser.parseString(file.readText()).asJsonObject
        assertEquals(listOf(703, name, 1080, 1920, type), listOf(json["appVersion"].asInt, json["name"].asString,
            json["screenWidth"].asInt, json["screenHeight"].asInt, json["type"].asString))
        assertTrue(System.currentTimeMillis() - json["date"].asLong < 60_000)
        assertEquals(name, JsonParser.parseString(json["data"].asString).asJsonObject["name"].asString)
    }

    private fun assertScaled(set: ActionSet) {
        assertEquals(200f, set.actions[0].posX, 0.01f)
        assertEquals(400f, set.actions[0].posY, 0.01f)
    }

    @Test
    fun recordExportedThenImportedOnAnotherScreenScaledAndListed() {
        PremiumHelper.getInstance().e.paid = true
        io { db.recordDao().save(record("r")) }
        val screen = Robolectric.buildActivity(RecordSettingsLoadActivity::class.java).setup().get()
        menu(screen, R.id.loadSettingsList, "r", "Export")
        val file = answerExport(screen)
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.export_settings_success), ShadowToast.getTextOfLatestToast())
        assertFile(file, "r", "record")

        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi")
        val other = Robolectric.buildActivity(RecordSettingsLoadActivity::class.java).setup().get()
        import(other, file)
        idleUntil { listed(other, R.id.loadSettingsList, "r_imp") }
        assertTrue(listed(other, R.id.loadSettingsList, "r_imp"))
        assertScaled(io { db.recordDao().findByName("r_imp").blockingGet() }.actionSets[0])
    }

    @Test
    fun combinationExportedThenImportedOnAnotherScreenScaledAndListed() {
        PremiumHelper.getInstance().e.paid = true
        io { db.combineDao().save(CombineSettings("c", mutableListOf<RecordSettings?>(record("in")), 1L, 0L, 1, 1L)) }
        val screen = Robolectric.buildActivity(CombinedRecordingsActivity::class.java).setup().get()
        menu(screen, R.id.loadCombinationsList, "c", "Export")
        val file = answerExport(screen)
        assertFile(file, "c", "combination")

        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi")
        val other = Robolectric.buildActivity(CombinedRecordingsActivity::class.java).setup().get()
        import(other, file)
        idleUntil { listed(other, R.id.loadCombinationsList, "c_imp") }
        assertTrue(listed(other, R.id.loadCombinationsList, "c_imp"))
        assertScaled(io { db.combineDao().findByName("c_imp").blockingGet() }.recordings[0]!!.actionSets[0])
    }

    @Test
    fun fileOfAnotherTypeOrNewerStampIsRefused() {
        PremiumHelper.getInstance().e.paid = true
        io { db.combineDao().save(CombineSettings("c", mutableListOf<RecordSettings?>(record("in")), 1L, 0L, 1, 1L)) }
        io { db.recordDao().save(record("r")) }
        val combine = Robolectric.buildActivity(CombinedRecordingsActivity::class.java).setup().get()
        menu(combine, R.id.loadCombinationsList, "c", "Export")
        val combination = answerExport(combine)
        val screen = Robolectric.buildActivity(RecordSettingsLoadActivity::class.java).setup().get()
        menu(screen, R.id.loadSettingsList, "r", "Export")
        val newer = answerExport(screen).apply { writeText(readText().replace("\"appVersion\":703", "\"appVersion\":704")) }

        ShadowToast.reset()
        import(screen, combination)
        import(screen, newer)
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(2, ShadowToast.shownToastCount())  // each refusal is shown
        assertEquals(listOf("r"), recordNames())
        assertEquals(listOf("c"), combineNames())
    }

    @Test
    fun withoutPremiumImportAndExportShowTheMessageOnly() {
        io { db.recordDao().save(record("r")) }
        val screen = Robolectric.buildActivity(RecordSettingsLoadActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.loadSettingsImport).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shows(screen.window.decorView, app.getString(R.string.import_export_pro)))
        buyPro(screen)
        menu(screen, R.id.loadSettingsList, "r", "Export")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(screen).nextStartedActivityForResult)
        assertTrue(shows(screen.window.decorView, app.getString(R.string.import_export_pro)))
        buyPro(screen)

        val combine = Robolectric.buildActivity(CombinedRecordingsActivity::class.java).setup().get()
        combine.findViewById<View>(R.id.loadSettingsImport).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(combine).nextStartedActivityForResult)
        assertTrue(shows(combine.window.decorView, app.getString(R.string.import_export_pro)))
        assertEquals(listOf("r"), recordNames())
    }

    /**
     * The message's BUY PRO: the purchase screen opens and the message goes. (A message shown while another one
     * still stands waits in Material's queue, held only weakly, and a GC may drop it before its turn.)
     */
    private fun buyPro(screen: Activity) {
        screen.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BuyActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)
        assertTrue(screen.findViewById<View>(com.google.android.material.R.id.snackbar_action) == null)
    }

    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }
}
