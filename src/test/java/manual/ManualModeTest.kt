package manual

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.combine.LineOverlayView
import app.events.RecordMode
import app.recorder.Settings
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.service.ClickService
import com.telriro.premiumhelper.PremiumHelper
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import manual.ui.ManualSettingsProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import overlay.ServiceModeController
import java.util.concurrent.TimeUnit

/** Manual mode through the switcher, on the app's own Koin graph (ClickerApplication starts it). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ManualModeTest {
    private val time = TestScheduler()
    private lateinit var app: Application
    private lateinit var service: ClickService
    private lateinit var windowManager: WindowManager

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { time }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        service = Robolectric.buildService(ClickService::class.java).create().get()
        windowManager = service.getSystemService(WindowManager::class.java)
    }

    @After
    fun tearDown() {
        ServiceModeController.getInstance().switchServiceMode(RecordMode.NONE)
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        PremiumHelper.getInstance().e.paid = false
    }

    private fun windows(): List<View> = Shadow.extract<ShadowWindowManagerImpl>(windowManager).views

    private fun panel() = windows().first { it.findViewById<View>(R.id.first_image) != null } as ViewGroup

    private fun labels() = windows().mapNotNull { it.findViewById<TextView>(R.id.labelText) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(0, 0, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun click(view: View) {
        touch(view, MotionEvent.ACTION_DOWN, 0f, 0f)
        touch(view, MotionEvent.ACTION_UP, 0f, 0f)
        idle()
    }

    private fun drag(view: View, dx: Float, dy: Float) {
        touch(view, MotionEvent.ACTION_DOWN, 0f, 0f)
        touch(view, MotionEvent.ACTION_MOVE, dx, dy)
        touch(view, MotionEvent.ACTION_UP, dx, dy)
        idle()
    }

    // Picks the menu row (PopupItem id) of the popup the last panel button opened
    private fun pick(id: Int) {
        val popup = shadowOf(app).latestPopupWindow
        (popup.contentView as ViewGroup).findViewWithTag<View>(id).performClick()
        idle()
    }

    private fun addTap() { click(panel().findViewById(R.id.second_image)); pick(0) }

    private fun play() = click(panel().findViewById(R.id.first_image))

    private fun gestures() = shadowOf(service).gesturesDispatched

    private fun x(view: View) = (view.layoutParams as WindowManager.LayoutParams).x

    @Test
    fun switcherStartsThePanelWhoseTargetsArePlayedAtTheIntervalForTheRepeatCount() {
        ServiceModeController.getInstance().switchServiceMode(RecordMode.MANUAL)
        idle()
        assertTrue(panel().isAttachedToWindow)

        addTap()
        addTap()
        click(panel().findViewById(R.id.second_image)); pick(1)
        assertEquals(listOf("1", "2", "S3", "E3"), labels().map { it.text.toString() })
        val (first, second, start, end) = labels().map { it.parent as View }
        drag(first, 100f, 0f)
        drag(end, 300f, 0f)
        assertEquals(x(second) + 100, x(first))
        assertTrue(windows().any { it is LineOverlayView })

        val settings = GlobalContext.get().get<ManualSettingsProvider>().currentSettings
        settings.repeatInterval = 1000
        settings.repeatCount = 2
        time.advanceTimeBy(250, TimeUnit.MILLISECONDS)
        play()
        assertEquals(View.GONE, panel().findViewById<ImageView>(R.id.second_image).visibility)

        time.advanceTimeBy(1099, TimeUnit.MILLISECONDS)
        assertEquals(0, gestures().size)
        time.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        assertEquals(1, gestures().size)
        time.advanceTimeBy(10, TimeUnit.SECONDS)
        // one finger: each tick sends the three sets in turn; two repeats, then it stops itself
        assertEquals(6, gestures().size)
        val strokes = gestures().map { it.description().getStroke(0) }
        assertEquals(listOf(x(first) + 16f, x(second) + 16f, x(start) + 16f),
            strokes.take(3).map { it.path.approximate(0.5f)[1] })
        assertEquals(View.VISIBLE, panel().findViewById<ImageView>(R.id.second_image).visibility)

        play()
        time.advanceTimeBy(1100, TimeUnit.MILLISECONDS)
        assertEquals(7, gestures().size)
        play()
        time.advanceTimeBy(10, TimeUnit.SECONDS)
        assertEquals(7, gestures().size)

        click(panel().findViewById(R.id.fourth_image)); pick(2)
        assertTrue(windows().isEmpty())
        assertEquals(RecordMode.NONE, ServiceModeController.getInstance().mode)
    }

    @Test
    fun anEleventhTargetIsRefusedWithoutPremium() {
        ServiceModeController.getInstance().switchServiceMode(RecordMode.MANUAL)
        repeat(11) { addTap() }
        play()
        assertEquals(app.getString(R.string.tooManyActions), ShadowToast.getTextOfLatestToast())
        time.advanceTimeBy(5, TimeUnit.SECONDS)
        assertEquals(0, gestures().size)

        PremiumHelper.getInstance().e.paid = true
        play()
        time.advanceTimeBy(1100 * 200 / 1000, TimeUnit.MILLISECONDS)
        assertEquals(1, gestures().size)
    }

    @Test
    fun volumeUpLongPressHidesAndShowsThePanelAndScreenOffTurnsItOff() {
        ServiceModeController.getInstance().switchServiceMode(RecordMode.MANUAL)
        addTap()
        val panel = panel()
        play()

        val onKeyEvent = ClickService::class.java.getDeclaredMethod("onKeyEvent", KeyEvent::class.java).apply { isAccessible = true }
        fun longPress() {
            val down = SystemClock.uptimeMillis()
            onKeyEvent.invoke(service, KeyEvent(down, down, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP, 0))
            onKeyEvent.invoke(service, KeyEvent(down, down + 800, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP, 0))
        }
        longPress()
        idle()
        assertTrue(!panel.isAttachedToWindow)
        longPress()
        idle()
        assertTrue(panel.isAttachedToWindow)

        Settings.getInstance().turnOffOnScreenOff = true
        app.sendBroadcast(android.content.Intent(android.content.Intent.ACTION_SCREEN_OFF))
        idle()
        assertTrue(windows().isEmpty())
        assertNull(ServiceModeController.getInstance().activeController)
    }
}
