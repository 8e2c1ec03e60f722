package tasker

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import app.combine2.CombineSettingsRepository
import app.events.ActionEvent
import app.events.ActionSet
import app.events.RecordMode
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.plugins.TaskerFireReceiver
import com.sollaren.autoclicker.service.ClickService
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
import org.robolectric.shadows.ShadowBroadcastPendingResult
import org.robolectric.shadows.ShadowToast
import overlay.ServiceModeController

/** Tasker/Locale fires a saved plug-in action (FIRE_SETTING, ordered, with the configure screen's bundle). */
@RunWith(RobolectricTestRunner::class)
class TaskerFireTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val service by lazy { Robolectric.buildService(ClickService::class.java).create().get() }
    private val completion = Intent("net.dinglisch.android.tasker.PLUGIN_COMPLETE").setPackage("net.dinglisch.android.taskerm")
    private var resultCode: Int? = null

    @After
    fun tearDown() {
        ServiceModeController.getInstance().switchServiceMode(RecordMode.NONE)
        CombineTestKoin.stop()
    }

    private fun idleUntil(millis: Long = 3000, check: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(10) }
    }

    private fun xs() = points().map { it.first().first }

    /** Each dispatched gesture's points (x to y): a tap's one, a swipe's start and end */
    private fun points() = shadowOf(service).gesturesDispatched
        .map { it.description().getStroke(0).path.approximate(1f).toList().chunked(3).map { p -> p[1] to p[2] }.distinct() }

    private fun finishes() = shadowOf(app).broadcastIntents.filter { it.action == completion.action }
        .map { it.getIntExtra(TaskerPluginHelper.EXTRA_RESULT_CODE, 99) }

    private fun fire(id: String, type: Int = 3) {
        service
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, ClickService::class.java).flattenToString())
        val bundle = Bundle().apply { putInt("type", type); putString("id", id); putBoolean("autostart", true); putBoolean("startHidden", false) }
        val intent = Intent("com.twofortyfouram.locale.intent.action.FIRE_SETTING").setClass(app, TaskerFireReceiver::class.java)
            .putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle)
            .putExtra(TaskerPluginHelper.EXTRA_PLUGIN_COMPLETION_INTENT, completion.toUri(Intent.URI_INTENT_SCHEME))
        val receiver = TaskerFireReceiver()
        receiver.pendingResult = ShadowBroadcastPendingResult::class.java.getDeclaredMethod("create", Int::class.java, String::class.java, Bundle::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(null, 0, null, null, true) as BroadcastReceiver.PendingResult  // an ordered broadcast's result
        receiver.onReceive(app, intent)
        resultCode = receiver.resultCode
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firingLoadsTheCombinationReportsPendingThenFinishedAtTheRunsEnd() {
        val first = CombineTestKoin.saveRecording("first", 10f, 1L)
        CombineTestKoin.saveCombination(first)

        fire("Combo")
        assertEquals(3, resultCode)  // pending: the host waits for the completion intent
        idleUntil { finishes().isNotEmpty() }
        assertEquals("Combo", GlobalContext.get().get<CombineSettingsRepository>().currentSettings?.name)
        assertEquals(listOf(10f), xs())  // autostart plays the combination
        assertEquals(listOf(-1), finishes())  // finished, OK
        assertEquals(RecordMode.NONE, ServiceModeController.getInstance().mode)
    }

    @Test
    fun firingAManualConfigurationTapsItsTargetsForItsRepeatCountThenReportsFinishedAndRunsAgain() {
        val tap = ActionSet(listOf(ActionEvent(100f, 200f, 0L, 0, 0)))
        val swipe = ActionSet(listOf(ActionEvent(200f, 300f, 0L, 0, 0), ActionEvent(250f, 400f, 0L, 2, 0)))
        GlobalContext.get().get<ManualSettingsProvider>().saveSettings(ManualSettings("Taps", 100L, 50L, 300L, false, 2L, listOf(tap, swipe), 1L, true, 1))
            .subscribeOn(Schedulers.io()).blockingGet()

        fire("Taps", 1)
        assertEquals(3, resultCode)
        idleUntil { finishes().isNotEmpty() }
        // the targets' centres, as the play button takes them from the laid-out targets; two repeats
        assertEquals(listOf(listOf(116f to 216f), listOf(216f to 316f, 266f to 416f)).let { it + it }, points())
        assertEquals(listOf(-1), finishes())
        assertEquals(RecordMode.NONE, ServiceModeController.getInstance().mode)

        fire("Taps", 1)  // a second fire runs again
        idleUntil { finishes().size == 2 }
        assertEquals(8, xs().size)
        assertEquals(listOf(-1, -1), finishes())
    }

    @Test
    fun anUnknownNameIsToldToTheUserAndTheHostIsLeftPending() {
        fire("Nope")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.loadFailed), ShadowToast.getTextOfLatestToast())
        assertEquals(3, resultCode)
        idleUntil(700)
        assertTrue(finishes().isEmpty())
        assertTrue(shadowOf(service).gesturesDispatched.isEmpty())
    }

    @Test
    fun firingARecordingPlaysItAndReportsFinished() {
        CombineTestKoin.saveRecording("Morning", 30f, 1L)
        fire("Morning", 2)
        assertEquals(3, resultCode)
        idleUntil(8000) { finishes().isNotEmpty() }
        assertEquals(listOf(30f), xs())
        assertEquals(listOf(-1), finishes())
        assertEquals(RecordMode.NONE, ServiceModeController.getInstance().mode)
    }
}
