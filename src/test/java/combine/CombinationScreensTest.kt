package combine

import android.app.AlertDialog
import android.widget.EditText
import app.combine2.CombineSettingsRepository
import com.sollaren.autoclicker.database.AppDatabase
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.service.combine.CombinationActivity
import databinding.ActivityCombinationBinding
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
    }
}
