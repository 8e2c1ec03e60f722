package com.sollaren.autoclicker.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageListenerServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun launcher() {
        // The app's launch intent (the splash screen's launcher entry), which a plain message opens.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = app.packageName; name = "Launcher" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(launch, info)
    }

    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()

    @Test
    fun dataMessagePostsItsNotificationAndProMessageIsNotShownToFreeUser() {
        val service = Robolectric.buildService(MessageListenerService::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        service.onMessageReceived(message("type" to "url", "message" to "New version", "url" to "https://example.org/news"))
        val posted = notifications.allNotifications.single()
        assertEquals("clickmate", posted.channelId)
        assertEquals("New version", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("https://example.org/news", shadowOf(posted.contentIntent).savedIntent.dataString)

        service.onMessageReceived(message("type" to "other", "message" to "Thanks for Pro", "target" to "pro"))
        assertEquals(1, notifications.size())
    }
}
