package tasker

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bus.RxEvents
import app.combine2.CombineSettingsRepository
import app.events.RecordMode
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.service.ClickService
import com.sollaren.autoclicker.service.combine.CombinedRecordingsActivity
import com.sollaren.autoclicker.service.manual.settings.WidgetManualSettingsActivity
import com.sollaren.autoclicker.service.record.settings.WidgetRecordSettingsActivity
import com.sollaren.autoclicker.shortcut.ShortcutActivity
import com.telriro.premiumhelper.PremiumHelper
import combine.CombineTestKoin
import io.reactivex.rxjava3.schedulers.Schedulers
import manual.ui.ManualSettingsProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import overlay.CombineWidget
import recorder.RecordSettingsProvider
import overlay.ServiceModeController

/** Launcher shortcuts: pinned from a settings screen's "more" menu, and launched as the launcher starts them. */
@RunWith(RobolectricTestRunner::class)
class ShortcutTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        PremiumHelper.getInstance().e.paid = false
        ServiceModeController.getInstance().switchServiceMode(RecordMode.NONE)
        CombineTestKoin.stop()
    }

    private fun idleUntil(millis: Long = 3000, check: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(10) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun pickShortcutItem(screen: WidgetManualSettingsActivity) {
        screen.findViewById<View>(R.id.manualSettingsMore).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun savedManualSettingsGetAPinnedShortcutWithTheirExtrasOnlyWithPremium() {
        val provider = koin.get<ManualSettingsProvider>()
        val mine = ManualSettings("Mine", 200L, 50L, 300L, false, 1L, emptyList(), 1L, true, 1)
        provider.saveSettings(mine).subscribeOn(Schedulers.io()).blockingGet()
        provider.loadSettings("Mine").subscribeOn(Schedulers.io()).blockingGet()
        val screen = Robolectric.buildActivity(WidgetManualSettingsActivity::class.java).setup().get()

        pickShortcutItem(screen)  // unpaid: the PRO message, nothing pinned
        assertTrue(texts(screen.window.decorView).contains(app.getString(R.string.create_shortcut_pro)))
        assertTrue(app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.isEmpty())

        PremiumHelper.getInstance().e.paid = true
        pickShortcutItem(screen)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<CheckBox>(R.id.formFirstCheckBox).isChecked = true  // start playing
        dialog.findViewById<CheckBox>(R.id.formSecondCheckBox).isChecked = true  // close when finished
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val pinned = app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.single()
        assertEquals(listOf("MANUAL_Mine", "Mine"), listOf(pinned.id, pinned.shortLabel.toString()))
        val intent = pinned.intent!!
        assertEquals(ComponentName(app, ShortcutActivity::class.java), intent.component)
        assertEquals(listOf(1, "Mine", true, false, true), intent.extras!!.run {
            listOf(getInt("mode"), getString("id"), getBoolean("autostart"), getBoolean("startHidden"), getBoolean("closeOnFinish"))
        })

        // Launched as the launcher does: Manual mode with it, and the shortcut screen closes.
        Robolectric.buildService(ClickService::class.java).create()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, ClickService::class.java).flattenToString())
        val shortcut = Robolectric.buildActivity(ShortcutActivity::class.java, intent).setup().get()
        idleUntil { shortcut.isFinishing }
        assertEquals(RecordMode.MANUAL, ServiceModeController.getInstance().mode)
        assertTrue(shortcut.isFinishing)
    }

    @Test
    fun savedRecordingGetsAPinnedShortcutFromMoreThatStartsRecordModeWithItOnlyWithPremium() {
        val provider = koin.get<RecordSettingsProvider>()
        CombineTestKoin.saveRecording("Mine", 10f, 1L)
        provider.loadSettings("Mine").subscribeOn(Schedulers.io()).blockingGet()
        val screen = Robolectric.buildActivity(WidgetRecordSettingsActivity::class.java).setup().get()
        fun pickShortcutItem() {
            screen.findViewById<View>(R.id.recordSettingsMore).performClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            assertEquals(listOf(app.getString(R.string.create_launcher_shortcut)), (0 until popup.menu.size()).map { popup.menu.getItem(it).title.toString() })
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(0))
            shadowOf(Looper.getMainLooper()).idle()
        }

        pickShortcutItem()  // unpaid: the PRO message with its BUY PRO action, nothing pinned
        assertTrue(texts(screen.window.decorView).containsAll(listOf(app.getString(R.string.create_shortcut_pro), app.getString(R.string.buy_pro))))
        assertTrue(app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.isEmpty())

        PremiumHelper.getInstance().e.paid = true
        pickShortcutItem()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<CheckBox>(R.id.formFirstCheckBox).isChecked = true  // start playing
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val pinned = app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.single()
        assertEquals(listOf("RECORD_Mine", "Mine"), listOf(pinned.id, pinned.shortLabel.toString()))

        // The launcher starts the pinned intent: Record mode with that recording.
        provider.settings = com.sollaren.autoclicker.database.record.RecordSettings()
        Robolectric.buildService(ClickService::class.java).create()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, ClickService::class.java).flattenToString())
        val shortcut = Robolectric.buildActivity(ShortcutActivity::class.java, pinned.intent).setup().get()
        idleUntil { shortcut.isFinishing }
        assertEquals(RecordMode.RECORD, ServiceModeController.getInstance().mode)
        assertEquals("Mine", provider.settings.name)
        assertTrue(shortcut.isFinishing)
    }

    @Test
    fun shortcutStartsCombineModeWithItsCombinationAndStopsTheModeAtTheRunsEnd() {
        val first = CombineTestKoin.saveRecording("first", 10f, 1L)
        val second = CombineTestKoin.saveRecording("second", 20f, 2L)
        CombineTestKoin.saveCombination(first, second)
        val service = Robolectric.buildService(ClickService::class.java).create().get()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, ClickService::class.java).flattenToString())
        val finished = koin.get<RxEvents>().serviceStopped.test()
        val controller = ServiceModeController.getInstance()

        // As the pinned shortcut starts it: mode 3 (combine), the name, start playing, close when finished.
        val intent = Intent(app, ShortcutActivity::class.java).setAction("shortcut").putExtra("mode", 3).putExtra("id", "Combo")
            .putExtra("autostart", true).putExtra("startHidden", false).putExtra("closeOnFinish", true)
        val shortcut = Robolectric.buildActivity(ShortcutActivity::class.java, intent).setup().get()
        assertEquals(RecordMode.COMBINE, controller.mode)
        assertTrue(controller.activeController is CombineWidget)

        idleUntil { finished.values().isNotEmpty() && controller.mode == RecordMode.NONE && shortcut.isFinishing }
        assertEquals("Combo", koin.get<CombineSettingsRepository>().currentSettings?.name)
        assertTrue(shortcut.isFinishing)
        // autostart plays the recordings in order; at the end closeOnFinish stops the mode
        assertEquals(listOf(10f, 20f), shadowOf(service).gesturesDispatched.map { it.description().getStroke(0).path.approximate(1f)[1] })
        assertEquals(RecordMode.NONE, controller.mode)
        assertEquals(listOf(true), finished.values())
    }

    @Test
    fun aCombinationsRowMenuPinsAShortcutThatStartsCombineModeWithItOnlyWithPremium() {
        val first = CombineTestKoin.saveRecording("first", 10f, 1L)
        CombineTestKoin.saveCombination(first)
        val screen = Robolectric.buildActivity(CombinedRecordingsActivity::class.java).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.loadCombinationsList)
        idleUntil { rows.adapter!!.itemCount == 1 }
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        fun pickShortcutItem() {
            rows.getChildAt(0).findViewById<View>(R.id.itemSettingsDelete).performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick((0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == "Create launcher shortcut" })
            shadowOf(Looper.getMainLooper()).idle()
        }

        pickShortcutItem()  // unpaid: the PRO message, nothing pinned
        assertTrue(texts(screen.window.decorView).contains(app.getString(R.string.create_shortcut_pro)))
        assertTrue(app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.isEmpty())

        PremiumHelper.getInstance().e.paid = true
        pickShortcutItem()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val pinned = app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.single()
        assertEquals(listOf("COMBINE_Combo", "Combo"), listOf(pinned.id, pinned.shortLabel.toString()))

        // launched as the launcher does: Combine mode with that combination
        Robolectric.buildService(ClickService::class.java).create()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, ClickService::class.java).flattenToString())
        Robolectric.buildActivity(ShortcutActivity::class.java, pinned.intent).setup()
        idleUntil { koin.get<CombineSettingsRepository>().currentSettings != null }
        assertEquals("Combo", koin.get<CombineSettingsRepository>().currentSettings?.name)
        assertEquals(RecordMode.COMBINE, ServiceModeController.getInstance().mode)
    }

    @Test
    fun manualShortcutStartsManualModeWithItsSettingsAndPlaysNothing() {
        val provider = koin.get<ManualSettingsProvider>()
        provider.saveSettings(ManualSettings("Mine", 200L, 50L, 300L, false, 1L, emptyList(), 1L, true, 1)).subscribeOn(Schedulers.io()).blockingGet()
        val service = Robolectric.buildService(ClickService::class.java).create().get()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, ClickService::class.java).flattenToString())
        val intent = Intent(app, ShortcutActivity::class.java).setAction("shortcut").putExtra("mode", 1).putExtra("id", "Mine")
            .putExtra("autostart", true)
        val shortcut = Robolectric.buildActivity(ShortcutActivity::class.java, intent).setup().get()
        idleUntil { shortcut.isFinishing }
        assertEquals(RecordMode.MANUAL, ServiceModeController.getInstance().mode)
        assertEquals("Mine", provider.settings.name)
        assertTrue(shortcut.isFinishing)
        assertTrue(shadowOf(service).gesturesDispatched.isEmpty())  // the code does not autostart manual
    }
}
