package overlay

import android.accessibilityservice.AccessibilityService
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.events.MappingMode
import app.events.RecordMode
import com.orhanobut.hawk.Hawk
import com.sollaren.autoclicker.buy.BuyActivity
import com.sollaren.autoclicker.database.AppDatabase
import com.sollaren.autoclicker.service.ClickService
import com.telriro.premiumhelper.PremiumHelper
import common.EventType
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import recorder.RecordSettingsProvider
import java.time.Duration

/** Record mode as the user plays it: ClickService on, the switcher's RECORD widget, its buttons, the overlay (app's Koin graph). */
@RunWith(RobolectricTestRunner::class)
class RecordWidgetTest {
    private lateinit var service: ClickService
    private lateinit var widget: RecordWidgetController

    private fun start(engine: MappingMode = MappingMode.ONE_TO_ONE) {
        Hawk.put("playback_engine", engine)  // read when the engine is first resolved (the app's graph)
        ShadowSettings.setCanDrawOverlays(true)
        service = Robolectric.buildService(ClickService::class.java).create().get()
        ClickService.instance = service
        ServiceModeController.getInstance().switchServiceMode(RecordMode.RECORD)
        widget = ServiceModeController.getInstance().activeController as RecordWidgetController
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @After
    fun tearDown() {
        ServiceModeController.getInstance().switchServiceMode(RecordMode.NONE)
        stopKoin()  // the next test's app starts its own graph and database
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).close()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        RxJavaPlugins.reset()
        RecordWidgetController.recordState = 0
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    private val settings get() = org.koin.core.context.GlobalContext.get().get<RecordSettingsProvider>().settings

    /** Waits as a user does: the recorder saves each set 50 ms (real time, RxJava's computation scheduler) after its touch. */
    private fun awaitSet(before: Int) {
        val until = System.currentTimeMillis() + 5000
        while (settings.actionSets.size <= before && System.currentTimeMillis() < until) { Thread.sleep(10); idle() }
    }

    /** A touch on the overlay, then waits until its gesture is saved. */
    private fun gesture(vararg points: Triple<Int, Float, Float>) {
        val before = settings.actionSets.size
        val down = SystemClock.uptimeMillis()
        for ((action, x, y) in points) {
            widget.overlayView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertFalse(widget.overlayView.isAttachedToWindow)  // the release lets the gesture through to the app below
        awaitSet(before)
        widget.showOverlay()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    private fun record() {
        tap(widget.widgetBinding.recordButton)
        assertEquals(1, RecordWidgetController.recordState)
        awaitSet(0)  // the start marker
        gesture(Triple(MotionEvent.ACTION_DOWN, 100f, 200f), Triple(MotionEvent.ACTION_UP, 100f, 200f))
        gesture(Triple(MotionEvent.ACTION_DOWN, 300f, 400f), Triple(MotionEvent.ACTION_UP, 300f, 400f))
        gesture(Triple(MotionEvent.ACTION_DOWN, 100f, 100f), Triple(MotionEvent.ACTION_MOVE, 200f, 300f), Triple(MotionEvent.ACTION_UP, 300f, 500f))
        tap(widget.widgetBinding.recordButton)
        assertEquals(0, RecordWidgetController.recordState)
    }

    @Test
    fun recordTwoTapsAndASwipe() {
        start()
        ShadowSettings.setCanDrawOverlays(false)  // the accessibility overlay works without it
        record()
        val gestures = settings.actionSets.filter { set -> set.actions.any { it.type == MotionEvent.ACTION_DOWN } }
        assertEquals(3, gestures.size)
        assertEquals(listOf(100, 200, 100, 200), gestures[0].actions.flatMap { listOf(Math.round(it.posX), Math.round(it.posY)) })
        assertEquals(listOf(100, 100, 200, 300, 300, 500), gestures[2].actions.flatMap { listOf(Math.round(it.posX), Math.round(it.posY)) })
        assertEquals(200L, gestures[2].duration)
        // start and stop markers around the gestures
        assertEquals(EventType.NONE.type, settings.actionSets.first().actions.single().type)
        assertEquals(EventType.NONE.type, settings.actionSets.last().actions.single().type)
        val recorded = settings.actionSets.size
        tap(widget.widgetBinding.playPauseButton)
        assertEquals(2, RecordWidgetController.recordState)
        tap(widget.widgetBinding.stopButton)  // ends the playback, keeps the recording
        assertEquals(0, RecordWidgetController.recordState)
        assertEquals(recorded, settings.actionSets.size)
        assertTrue(widget.widgetBinding.playPauseButton.isEnabled)
    }

    @Test
    fun backHomeRecentsWhileRecordingAreReplayedAsGlobalActions() {
        start()
        tap(widget.widgetBinding.recordButton)
        awaitSet(0)  // the start marker
        for (button in listOf(widget.widgetBinding.backButton, widget.widgetBinding.homeButton, widget.widgetBinding.recentButton)) {
            val before = settings.actionSets.size
            tap(button)
            awaitSet(before)
        }
        tap(widget.widgetBinding.recordButton)
        shadowOf(service).globalActionsPerformed.clear()
        tap(widget.widgetBinding.playPauseButton)
        val until = System.currentTimeMillis() + 10000
        while (shadowOf(service).globalActionsPerformed.size < 3 && System.currentTimeMillis() < until) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        assertEquals(listOf(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_HOME, AccessibilityService.GLOBAL_ACTION_RECENTS),
            shadowOf(service).globalActionsPerformed.take(3))
    }

    @Test
    fun withoutPremiumRecordingStopsAt30Seconds() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        start()
        assertTrue(!PremiumHelper.getInstance().e.g())
        tap(widget.widgetBinding.recordButton)
        assertEquals(1, RecordWidgetController.recordState)
        clock.advanceTimeBy(30, java.util.concurrent.TimeUnit.SECONDS)
        val until = System.currentTimeMillis() + 3000
        while (RecordWidgetController.recordState != 0 && System.currentTimeMillis() < until) { Thread.sleep(10); idle() }
        assertEquals(0, RecordWidgetController.recordState)
        assertEquals(widget.getAppContext().getString(com.sollaren.autoclicker.R.string.record_time_limit), ShadowToast.getTextOfLatestToast())
        tap(widget.widgetBinding.screenshotButton)  // dimmed, opens the purchase screen
        assertEquals(0.5f, widget.widgetBinding.screenshotButton.alpha)
        assertEquals(BuyActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
