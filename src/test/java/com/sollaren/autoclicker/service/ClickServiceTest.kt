package com.sollaren.autoclicker.service

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.app.Application
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import app.bus.RxEvents
import app.events.ActionEvent
import app.events.ActionSet
import app.events.RecordMode
import app.recorder.Settings
import com.orhanobut.hawk.Hawk
import common.EventType
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import overlay.BaseController
import overlay.ServiceModeController
import overlay.StateHolder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClickServiceTest {
    private val bus = RxEvents()

    @Before
    fun setUp() {
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        startKoin {
            modules(module {
                single { bus }
                single { Settings(get()) }
                single { ServiceModeController() }
                single { StateHolder(get()) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        RxJavaPlugins.reset()
    }

    // (x, y) of the stroke's path from start to end
    private fun points(stroke: GestureDescription.StrokeDescription) =
        stroke.path.approximate(0.5f).toList().chunked(3).map { it[1] to it[2] }

    @Test
    fun tapAndSwipeOnTheBusAreDispatchedAsGestures() {
        val service = Robolectric.buildService(ClickService::class.java).create().get()
        val done = bus.dispatchDone.test()
        val tap = ActionSet(listOf(
            ActionEvent(100f, 200f, 0, MotionEvent.ACTION_DOWN, 0),
            ActionEvent(100f, 200f, 100, MotionEvent.ACTION_UP, 0)), 100)
        val swipe = ActionSet(listOf(
            ActionEvent(100f, 200f, 0, MotionEvent.ACTION_DOWN, 0),
            ActionEvent(200f, 400f, 200, MotionEvent.ACTION_MOVE, 0),
            ActionEvent(300f, 600f, 400, MotionEvent.ACTION_UP, 0)), 400).apply { playbackSpeed = 2.0 }

        for (set in listOf(tap, swipe)) {
            bus.sendActionSet(set)
            val dispatch = shadowOf(service).gesturesDispatched.last()
            dispatch.callback().onCompleted(dispatch.description())
        }

        val (tapGesture, swipeGesture) = shadowOf(service).gesturesDispatched.map { it.description() }
        assertEquals(90L, tapGesture.getStroke(0).duration)
        assertEquals(100f to 200f, points(tapGesture.getStroke(0)).first())
        assertEquals(180L, swipeGesture.getStroke(0).duration)
        assertEquals(100f to 200f, points(swipeGesture.getStroke(0)).first())
        assertEquals(300f to 600f, points(swipeGesture.getStroke(0)).last())
        done.assertValues(true, true)
    }

    @Test
    fun specialEventsPerformGlobalActions() {
        val service = Robolectric.buildService(ClickService::class.java).create().get()
        val done = bus.dispatchDone.test()
        for (type in listOf(EventType.BACK_BUTTON, EventType.HOME_BUTTON, EventType.APPS_BUTTON, EventType.SCREENSHOT_BUTTON)) {
            bus.sendActionSet(ActionSet(listOf(ActionEvent(0f, 0f, 0, type.type, 0))))
        }
        assertEquals(
            listOf(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_HOME,
                AccessibilityService.GLOBAL_ACTION_RECENTS, AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT),
            shadowOf(service).globalActionsPerformed)
        done.assertValueCount(4)
    }

    @Test
    fun threeFingerGestureGivesThreeStrokes() {
        val fingers = (0..2).flatMap { i ->
            listOf(ActionEvent(10f + i, 10f, 0, MotionEvent.ACTION_DOWN, i), ActionEvent(50f + i, 90f, 100, MotionEvent.ACTION_MOVE, i))
        }
        assertEquals(3, ClickService.buildGesture(listOf(ActionSet(fingers, 100)), false).gesture.strokeCount)
    }

    /** A running mode's widget, as the modes start it. */
    private class Widget : BaseController() {
        val calls = mutableListOf<String>()
        override fun initialize() { calls += "stop" }
        override fun onEnabled() { calls += "hide" }
        override fun onDisabled() {}
        override fun onPaused() {}
        override fun onResumed() {}
        override fun getSource() = RecordMode.RECORD
    }

    private fun runningWidget() = Widget().also {
        ServiceModeController.getInstance().apply { mode = RecordMode.RECORD; activeController = it }
    }

    @Test
    fun volumeUpLongPressHidesTheWidgetAndShortPressRaisesTheVolume() {
        val service = Robolectric.buildService(ClickService::class.java).create().get()
        val widget = runningWidget()
        val onKey = ClickService::class.java.getDeclaredMethod("onKeyEvent", KeyEvent::class.java).apply { isAccessible = true }
        fun press(ms: Long) = listOf(KeyEvent.ACTION_DOWN to 0L, KeyEvent.ACTION_UP to ms).forEach { (action, time) ->
            onKey.invoke(service, KeyEvent(0, time, action, KeyEvent.KEYCODE_VOLUME_UP, 0))
        }
        val audio = service.applicationContext.getSystemService(AudioManager::class.java)
        val volume = 5.also { audio.setStreamVolume(AudioManager.STREAM_MUSIC, it, 0) }

        press(800)
        assertEquals(listOf("hide"), widget.calls)
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        press(100)
        assertEquals(listOf("hide"), widget.calls)
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun screenOffTurnsTheRunningModeOff() {
        val service = Robolectric.buildService(ClickService::class.java).create().get()
        val widget = runningWidget()
        service.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RecordMode.NONE, ServiceModeController.getInstance().mode)
        assertTrue("stop" in widget.calls)
    }
}
