package app.recorder

import app.bus.RxEvents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.PreferenceStore

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun changedSettingIsStoredAndPosted() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceStore.getInstance(app).initialize()
        val bus = RxEvents()
        val events = bus.listenToGlobalEvents.test()

        Settings(bus).layoutSize = 1.5

        PreferenceStore.getInstance(app).initialize()
        assertEquals(1.5, Settings(RxEvents()).layoutSize, 0.0)
        assertEquals(1.5, (events.values().single() as LayoutSizeEvent).size, 0.0)
    }
}
