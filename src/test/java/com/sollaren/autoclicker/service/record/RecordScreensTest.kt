package com.sollaren.autoclicker.service.record

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.bus.RxEvents
import app.events.ActionEvent
import app.events.ActionSet
import app.recorder.Settings
import com.sollaren.autoclicker.database.AppDatabase
import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.databinding.ItemSettingsBinding
import com.sollaren.autoclicker.service.RecordSettingsLoadActivity
import com.sollaren.autoclicker.service.record.settings.WidgetRecordSettingsActivity
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import recorder.RecordSettingsProvider
import storage.PreferenceStore

@RunWith(RobolectricTestRunner::class)
class RecordScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabase.getInstance(app).recordDao()
    private val provider get() = GlobalContext.get().get<RecordSettingsProvider>()

    @Before
    fun setUp() {
        stopKoin()  // the app (ClickerApplication) has started its own
        PreferenceStore.getInstance(app).initialize()
        startKoin {
            androidContext(app)
            modules(module {
                single { RxEvents() }
                single { Settings(get()) }
            }, recorder.recordModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        AppDatabase.getInstance(app).close()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    private fun idleUntil(check: () -> Boolean) {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(20) }
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    private fun answer(value: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        find(dialog.window!!.decorView, EditText::class.java)!!.setText(value)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(x: Float) = ActionSet(listOf(ActionEvent(x, 100f, 0L, 0, 0), ActionEvent(x, 100f, 50L, 1, 0)), 50L)

    private fun names() = dao.getAll().subscribeOn(Schedulers.io()).blockingGet().map { it.name }.sorted()

    @Test
    fun settingsAreSetAndTheRecordingIsSavedAsANameThenListedRenamedDeletedAndLoaded() {
        provider.settings = RecordSettings(actionSets = arrayListOf(tap(10f), tap(20f)))
        dao.saveAsync(RecordSettings("Other", arrayListOf(tap(30f)))).subscribeOn(Schedulers.io()).blockingGet()
        val screen = Robolectric.buildActivity(WidgetRecordSettingsActivity::class.java).setup().get()
        val b = screen.binding

        b.recordSettingsRepeatCountContainer.performClick(); answer("5")
        b.recordSettingsPauseTimeContainer.performClick(); answer("250")
        b.recordSettingsPlaybackSpeedContainer.performClick()
        val speed = ShadowDialog.getLatestDialog() as AlertDialog
        find(speed.window!!.decorView, SeekBar::class.java)!!.progress = 37  // 0.15 + 37 * 0.05
        speed.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("5", b.recordSettingsRepeatCountValue.text.toString())
        assertEquals("250 [ms]", b.recordSettingsPauseTimeValue.text.toString())
        assertEquals("2.0x", b.recordSettingsPlaybackSpeedValue.text.toString())

        b.recordSettingsSaveAsButton.performClick()
        idleUntil { ShadowDialog.getLatestDialog() != speed }
        answer("Other")  // a used name is refused, the dialog stays
        answer("Mine")
        idleUntil { names().contains("Mine") }
        val saved = dao.findByName("Mine").subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf(5L, 250L, 2, 2.0), listOf(saved.repeatCount, saved.timeBetweenRepeat, saved.actionSets.size, saved.playbackSpeed))
        assertTrue(b.recordSettingsSaveCurrentButton.isEnabled)
        assertEquals("Mine", b.recordSettingsName.text.toString())

        // Load screen: both listed; rename "Mine" (the current one follows), delete "Other", load.
        val list = Robolectric.buildActivity(RecordSettingsLoadActivity::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(com.sollaren.autoclicker.R.id.loadSettingsList)
        fun row(name: String): ItemSettingsBinding? {
            idleUntil { (recycler.adapter?.itemCount ?: 0) > 0 }
            recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
            return (0 until recycler.childCount).map { ItemSettingsBinding(recycler.getChildAt(it)) }
                .firstOrNull { it.itemSettingsName.text.toString() == name }
        }
        fun menu(name: String, item: Int) {
            row(name)!!.itemSettingsDelete.performClick()
            val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(item))
        }
        menu("Mine", 0); answer("Renamed")
        idleUntil { names() == listOf("Other", "Renamed") && row("Renamed") != null }
        assertEquals("Renamed", provider.settings.name)
        menu("Other", 1)
        idleUntil { names() == listOf("Renamed") && row("Other") == null }
        assertEquals(listOf("Renamed"), names())

        provider.settings = RecordSettings()
        row("Renamed")!!.root.performClick()
        assertTrue(list.isFinishing)
        assertEquals(listOf("Renamed", "5"), listOf(provider.settings.name, provider.settings.repeatCount.toString()))
    }
}
