package combine

import app.bus.RxEvents
import app.combine2.CombinePlayer
import app.combine2.CombineSettingsRepository
import app.combine2.EmptyCombineEvent
import app.combine2.NoCombineEvent
import app.combine2.StoppedEvent
import app.events.ActionSet
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The player the playback_engine setting picks (ONE_TO_ONE by default), as the widget drives it. */
@RunWith(RobolectricTestRunner::class)
class CombinePlayerTest {
    @Before fun setUp() = CombineTestKoin.start()
    @After fun tearDown() = CombineTestKoin.stop()

    private val koin get() = GlobalContext.get()

    @Test
    fun playsBothRecordingsTwiceWithThePauseThenSignalsTheEnd() {
        val first = CombineTestKoin.saveRecording("first", 10f, 1L)
        val second = CombineTestKoin.saveRecording("second", 20f, 2L)
        koin.get<CombineSettingsRepository>().updateCurrent(CombineSettings("Combo", mutableListOf(first, second), 0L, 300L, 1, 2L))
        val bus = koin.get<RxEvents>()
        val gestures = bus.gestureEvents.timestamp().test()
        val finished = bus.serviceStopped.test()

        val started = System.currentTimeMillis()
        koin.get<CombinePlayer>().start()
        finished.awaitCount(1)

        val xs = gestures.values().map { (it.value() as ActionSet).actions.first().posX }
        assertEquals(listOf(10f, 20f, 10f, 20f), xs)
        assertTrue(gestures.values()[2].time() - gestures.values()[1].time() >= 250)
        assertTrue(System.currentTimeMillis() - started >= 550)
        assertEquals(listOf(true), finished.values())
    }

    @Test
    fun aRecordingWithoutActionsStopsThePlaybackAndTheNextStartPlays() {
        val repository = koin.get<CombineSettingsRepository>()
        val player = koin.get<CombinePlayer>()
        val events = player.viewEvents.test()
        repository.updateCurrent(CombineSettings("Combo", mutableListOf(RecordSettings("none", arrayListOf(), 1L, 0L, 1, 1L, 1.0)), 0L, 0L, 1, 1L))
        player.start()
        val until = System.currentTimeMillis() + 5000
        while (StoppedEvent !in events.values() && System.currentTimeMillis() < until) Thread.sleep(10)
        assertTrue(StoppedEvent in events.values())

        repository.updateCurrent(CombineSettings("Combo", mutableListOf(CombineTestKoin.saveRecording("first", 10f, 1L)), 0L, 0L, 1, 1L))
        val finished = koin.get<RxEvents>().serviceStopped.test()
        player.start()
        finished.awaitCount(1)
        assertEquals(listOf(true), finished.values())
    }

    @Test
    fun noCombinationOrAnEmptyOneGivesItsEventAndPlaysNothing() {
        val player = koin.get<CombinePlayer>()
        val events = player.viewEvents.test()
        val gestures = koin.get<RxEvents>().gestureEvents.test()

        player.start()
        koin.get<CombineSettingsRepository>().updateCurrent(CombineSettings("Empty", mutableListOf(), 0L, 0L, 1, 1L))
        player.start()

        assertEquals(listOf(NoCombineEvent, EmptyCombineEvent), events.values().filter { it !is app.combine2.SettingsLoadedEvent })
        assertEquals(0, gestures.values().size)
    }
}
