package recorder

import android.os.Looper
import app.bus.RxEvents
import app.events.ActionEvent
import app.events.ActionSet
import app.events.MappingMode
import app.recorder.Settings
import app.recording.Recorder
import com.sollaren.autoclicker.database.AppDatabase
import com.sollaren.autoclicker.database.record.RecordSettings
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.PreferenceStore
import java.time.Duration
import java.util.Collections

/**
 * Replay through the widget's Recorder and the chosen engine up to the bus the accessibility
 * service reads (RxEvents.gestureEvents). TODO(record): read them at ClickService once it builds.
 */
@RunWith(RobolectricTestRunner::class)
class RecordReplayTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val sent = Collections.synchronizedList(ArrayList<Pair<Long, ActionSet>>())
    private val events = Collections.synchronizedList(ArrayList<Any>())
    private lateinit var recorder: Recorder

    private fun start(engine: MappingMode) {
        PreferenceStore.getInstance(app).initialize()
        PreferenceStore.put("playback_engine", engine)
        stopKoin()  // the app started its own
        startKoin {
            androidContext(app)
            modules(module {
                single { RxEvents() }
                single { Settings(get()) }
            }, recordModule)
        }
        RxEvents.getInstance().gestureEvents.subscribe { sent.add(System.nanoTime() / 1_000_000 to it as ActionSet) }
        RxEvents.getInstance().autoRunning.subscribe { events.add("finished") }
        recorder = Recorder.instance
        recorder.events().subscribe { events.add(it) }
    }

    @After
    fun tearDown() {
        stopKoin()
        AppDatabase.getInstance(app).close()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** Two taps and a swipe, recorded 400 ms and 1000 ms after the first (the clock is moved between them). */
    private fun recording(repeatCount: Long, pause: Long, speed: Double): RecordSettings {
        fun set(x: Float, duration: Long) = ActionSet(listOf(ActionEvent(x, 100f, 0L, 0, 0), ActionEvent(x, 200f, duration, 1, 0)), duration)
        val tap1 = set(10f, 50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val tap2 = set(20f, 50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val swipe = set(30f, 300)
        return RecordSettings("R", arrayListOf(tap1, tap2, swipe), 0L, pause, 1, repeatCount, speed)
    }

    private fun waitFor(ms: Long = 5000, check: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    private fun replayOnce(engine: MappingMode, expectedGaps: List<Long>) {
        start(engine)
        val settings = recording(repeatCount = 2, pause = 300, speed = 2.0)
        GlobalContext.get().get<RecordSettingsProvider>().settings = settings
        val order = settings.actionSets.toList()
        recorder.togglePlayback()
        waitFor { events.contains(PlayStopped) }
        // In order, twice; the recorded gaps halved by speed 2; the pause before the repeat kept.
        assertEquals(order + order, sent.map { it.second })
        val gaps = sent.zipWithNext { a, b -> b.first - a.first }
        expectedGaps.forEachIndexed { i, gap -> assertTrue("$engine gap $i ${gaps[i]} ~ $gap", gaps[i] in gap - 20..gap + 150) }
        assertTrue("$engine repeat gap ${gaps[2]}", gaps[2] >= 300)
        assertTrue(events.contains("finished"))
        tearDown(); sent.clear(); events.clear()
    }

    @Test
    fun bothEnginesReplayTheRecordingInOrderWithScaledGapsAndRepeat() {
        replayOnce(MappingMode.ONE_TO_ONE, listOf(200, 300))  // (next - this) / speed
        replayOnce(MappingMode.NATURAL, listOf(175, 150))     // (next - this - next's duration) / speed
        start(MappingMode.ONE_TO_ONE)  // for tearDown
    }

    @Test
    fun pauseHoldsResumeContinuesStopEndsAndTimeLeftCountsDown() {
        start(MappingMode.ONE_TO_ONE)
        Settings.getInstance().timeLeft = true
        GlobalContext.get().get<RecordSettingsProvider>().settings = recording(repeatCount = 3, pause = 100, speed = 1.0)
        recorder.togglePlayback()
        waitFor { sent.size == 1 }
        recorder.togglePlayback()  // pause
        val held = sent.size
        Thread.sleep(800)
        assertEquals(held, sent.size)
        recorder.togglePlayback()  // resume
        waitFor { sent.size > held }
        assertTrue(sent.size > held)
        waitFor { events.filterIsInstance<LongValueEvent>().size >= 2 }
        val left = events.filterIsInstance<LongValueEvent>().map { it.value }
        assertTrue("time left $left", left.size >= 2 && left[1] < left[0])
        recorder.stop()
        val stopped = sent.size
        Thread.sleep(700)
        assertEquals(stopped, sent.size)
        assertTrue(events.contains(PlayStopped))
    }
}
