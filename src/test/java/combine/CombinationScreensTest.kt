package combine

import android.app.AlertDialog
import android.widget.EditText
import app.combine2.CombineSettingsRepository
import com.sollaren.autoclicker.database.AppDatabase
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.service.combine.CombinationActivity
import databinding.ActivityCombinationBinding
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.service.combine.CombinedRecordingsActivity
import org.robolectric.shadows.ShadowPopupMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class CombinationScreensTest {
    @Before fun setUp() = CombineTestKoin.start()
    @After fun tearDown() = CombineTestKoin.stop()

    private fun idleUntil(check: () -> Boolean) {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(20) }
    }

    private fun answer(value: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(android.R.id.edit)?.setText(value)
            ?: (shadowOf(dialog).view as EditText).setText(value)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun buildAndSaveACombinationOfTwoRecordings() {
        CombineTestKoin.saveRecording("first", 10f, 1_000L)
        CombineTestKoin.saveRecording("second", 20f, 2_000L)
        CombinationActivity.currentCombination = CombineSettings("Combo", mutableListOf(), 0L, 0L, 1, 1L)
        val activity = Robolectric.buildActivity(CombinationActivity::class.java).setup().get()
        val binding = activity.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(activity) as ActivityCombinationBinding

        binding.addFabButton.performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        picker.listView.performItemClick(picker.listView, 0, 0)  // newest first: "second"
        picker.listView.performItemClick(picker.listView, 1, 1)
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Drag "first" above "second".
        val adapter = binding.recordingsList.adapter as recordings.RecordingsAdapter
        adapter.touchListener(1, 0)

        binding.combineSettingsRepeatCountContainer.performClick(); answer("2")
        binding.combineSettingsPauseTimeContainer.performClick(); answer("300")
        assertEquals("2", binding.combineSettingsRepeatCountValue.text.toString())

        binding.buttonConfirm.performClick()
        idleUntil { activity.isFinishing }

        val saved = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).combineDao().findByName("Combo")
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet()
        assertEquals(listOf("first", "second"), saved.recordings.map { it!!.name })
        assertEquals(2L, saved.repeatCount)
        assertEquals(300L, saved.timeBetweenRepeat)

        // Listed in CombinedRecordingsActivity; deleted there through the row's menu.
        val list = Robolectric.buildActivity(CombinedRecordingsActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.loadCombinationsList)
        idleUntil { rows.adapter!!.itemCount == 1 }
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        assertEquals("Combo", rows.getChildAt(0).findViewById<TextView>(R.id.itemSettingsName).text.toString())
        rows.getChildAt(0).findViewById<View>(R.id.itemSettingsDelete).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick((0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == "Delete" })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { rows.adapter!!.itemCount == 0 }
        assertEquals(0, rows.adapter!!.itemCount)
        assertEquals(0, AppDatabase.getInstance(RuntimeEnvironment.getApplication()).combineDao().getAll()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet().size)
    }
}
