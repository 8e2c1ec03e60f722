package combine

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.bus.RxEvents
import app.combine2.CombineSettingsRepository
import app.events.RecordMode
import androidx.recyclerview.widget.RecyclerView
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.service.ClickService
import com.sollaren.autoclicker.service.combine.CombinedRecordingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import overlay.CombineWidget
import overlay.ServiceModeController

/** Combine mode as the user plays it: ClickService on, the switcher's COMBINE widget, its buttons (app's Koin graph). */
@RunWith(RobolectricTestRunner::class)
class CombineWidgetTest {
    private val koin get() = GlobalContext.get()
    private val service by lazy { Robolectric.buildService(ClickService::class.java).create().get() }
    private val gestures get() = shadowOf(service).gesturesDispatched.map { it.description().getStroke(0).path.approximate(1f)[1] }
    /** While a run plays, ClickService adds to the list on its io thread: count without iterating, map once it's quiet. */
    private val count get() = shadowOf(service).gesturesDispatched.size

    private fun startWidget(): CombineWidget {
        service  // the accessibility service is on
        ServiceModeController.getInstance().switchServiceMode(RecordMode.COMBINE)
        shadowOf(Looper.getMainLooper()).idle()
        return ServiceModeController.getInstance().activeController as CombineWidget
    }

    private fun idleUntil(millis: Long = 3000, check: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(10) }
    }

    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        ServiceModeController.getInstance().switchServiceMode(RecordMode.NONE)
        CombineTestKoin.stop()
    }

    @Test
    fun playsTheSavedCombinationTwiceWithPauseResumeStopAndTheFinishedSignal() {
        val first = CombineTestKoin.saveRecording("first", 10f, 1L)
        val second = CombineTestKoin.saveRecording("second", 20f, 2L)
        koin.get<CombineSettingsRepository>().updateCurrent(CombineSettings("Combo", mutableListOf(first, second), 0L, 300L, 1, 2L))
        val finished = koin.get<RxEvents>().serviceStopped.test()
        val sent = koin.get<RxEvents>().gestureEvents.timestamp().test()
        val widget = startWidget()

        tap(widget.binding.playPauseButton)
        idleUntil { finished.values().isNotEmpty() }
        assertEquals(listOf(10f, 20f, 10f, 20f), gestures)
        assertTrue(sent.values()[2].time() - sent.values()[1].time() >= 250)  // the pause between passes
        assertEquals(listOf(true), finished.values())
        assertEquals(0, CombineWidget.state)
        assertEquals(View.GONE, widget.binding.stopButton.visibility)

        tap(widget.binding.playPauseButton)  // again: pause after the first pass, resume, stop
        idleUntil { count == 6 }
        tap(widget.binding.playPauseButton)
        assertEquals(3, CombineWidget.state)
        idleUntil(700)
        assertEquals(6, count)
        tap(widget.binding.playPauseButton)
        idleUntil { count > 6 }
        assertEquals(2, CombineWidget.state)
        tap(widget.binding.stopButton)
        val stoppedAt = count
        idleUntil(700)
        assertEquals(stoppedAt, count)
        assertEquals(0, CombineWidget.state)
        assertEquals(View.VISIBLE, widget.binding.menuButton.visibility)
        assertEquals(listOf(true), finished.values())
    }

    @Test
    fun aCombinationPickedOnTheSelectRecordingsScreenBecomesTheOneThePlayButtonPlays() {
        val first = CombineTestKoin.saveRecording("first", 10f, 1L)
        val second = CombineTestKoin.saveRecording("second", 20f, 2L)
        CombineTestKoin.saveCombination(first, second)
        val widget = startWidget()
        assertFalse(widget.binding.playPauseButton.isEnabled)

        tap(widget.binding.menuButton)
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))  // select recordings
        val app = RuntimeEnvironment.getApplication()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(CombinedRecordingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.loadCombinationsList)
        idleUntil { rows.adapter!!.itemCount == 1 }
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        rows.getChildAt(0).performClick()
        assertTrue(screen.isFinishing)

        idleUntil { widget.binding.playPauseButton.isEnabled }
        tap(widget.binding.playPauseButton)
        idleUntil { count == 2 && CombineWidget.state == 0 }
        assertEquals(listOf(10f, 20f), gestures)
    }

    @Test
    fun noCombinationOrAnEmptyOneGivesItsMessageAndPlaysNothing() {
        val widget = startWidget()
        assertEquals(false, widget.binding.playPauseButton.isEnabled)
        assertEquals(0.5f, widget.binding.playPauseButton.alpha)
        tap(widget.binding.playPauseButton)
        tap(widget.binding.menuButton)
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(1))  // edit combination
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Select a combination first.", ShadowToast.getTextOfLatestToast())

        koin.get<CombineSettingsRepository>().updateCurrent(CombineSettings("Empty", mutableListOf(), 0L, 0L, 1, 1L))
        idleUntil(300)
        assertEquals(false, widget.binding.playPauseButton.isEnabled)
        tap(widget.binding.playPauseButton)
        idleUntil(300)
        assertEquals(0, CombineWidget.state)
        assertTrue(gestures.isEmpty())
    }
}
