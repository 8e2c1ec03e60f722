package com.sollaren.autoclicker

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.bus.RxEvents
import app.recorder.Settings
import com.sollaren.autoclicker.service.BackgroundService
import io.reactivex.rxjava3.subjects.Subject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** Job 5: the background service's notification while playing, and the "finished" notification. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private val rxEvents: RxEvents get() = GlobalContext.get().get()
    private val settings: Settings get() = GlobalContext.get().get()

    /** The app subscribes on an io thread: wait until it listens. */
    private fun whenListening(subject: Subject<*>, emit: () -> Unit) {
        repeat(200) { if (!subject.hasObservers()) Thread.sleep(10) }
        emit()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun playingStartsTheBackgroundServiceWhenTheSettingIsOn() {
        ShadowSettings.setCanDrawOverlays(true)
        val app = Host.app as ClickerApplication
        settings.backgroundService = false
        whenListening(rxEvents.running) { rxEvents.onPlayingStarted() }
        assertNull(shadowOf(app).nextStartedService)

        settings.backgroundService = true
        rxEvents.onPlayingStarted()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(BackgroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val service = Robolectric.buildService(BackgroundService::class.java).create().get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).contentTitle.toString())
        assertEquals(app.getString(R.string.app_uses_accessibility), shadowOf(notification).contentText.toString())
        // Tapping it opens the app (its launcher activity).
        assertEquals("com.sollaren.autoclicker.ui.splash.SplashActivity", shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun theEndOfARunPostsTheFinishedNotificationWhenTheSettingIsOn() {
        val manager = Host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        settings.notifyWhenFinished = false
        whenListening(rxEvents.autoRunning) { rxEvents.onPlayingCompleted() }
        assertEquals(0, shadowOf(manager).allNotifications.size)

        settings.notifyWhenFinished = true
        rxEvents.onPlayingCompleted()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        assertEquals(Host.app.getString(R.string.app_finished), shadowOf(posted[0]).contentTitle.toString())
    }
}
