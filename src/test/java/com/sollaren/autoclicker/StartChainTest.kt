package com.sollaren.autoclicker

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import com.sollaren.autoclicker.ui.main.MainActivity
import com.sollaren.autoclicker.ui.prepare.PrepareActivity
import com.sollaren.autoclicker.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 1: splash, then the permission pages in order, then the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun splashThenPermissionPagesInOrderThenMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val toPrepare = shadowOf(splash).nextStartedActivity
        assertEquals(PrepareActivity::class.java.name, toPrepare.component!!.className)
        assertTrue(splash.isFinishing)

        val controller = Robolectric.buildActivity(PrepareActivity::class.java, toPrepare).setup()
        val prepare = controller.get()
        idle()
        fun page() = Host.visibleTexts(prepare)
        fun text(id: Int) = prepare.getString(id)
        // Page 1: accessibility; the button text is on the (pulsing) button, the title above it.
        assertTrue(page().containsAll(listOf(text(R.string.ACCESSIBILITY_TITLE), text(R.string.ACCESSIBILITY_DESCRIPTION))))
        assertEquals(text(R.string.ACCESSIBILITY_BUTTON), prepare.findViewById<TextView>(R.id.numberView).text.toString())

        // Back from the system settings with the service on: page 2, notifications (API 33+).
        Host.grantAccessibility()
        controller.pause().stop().restart().resume()
        idle()
        assertTrue(page().contains(text(R.string.NOTIFICATIONS_TITLE)))
        prepare.findViewById<TextView>(R.id.numberView).performClick()
        idle()
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS,
            shadowOf(prepare).lastRequestedPermission.requestedPermissions[0])
        // Asked once: page 3, battery optimisation.
        assertTrue(page().contains(text(R.string.BATTERY_TITLE)))
        prepare.findViewById<TextView>(R.id.numberView).performClick()
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(prepare).nextStartedActivity.action)

        // Back with the battery whitelisted: first the overlay permission is asked once ...
        Host.grantBattery()
        controller.pause().stop().restart().resume()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(prepare).nextStartedActivity.action)
        // ... and back from it, the main screen opens.
        controller.pause().stop().restart().resume()
        val toMain: Intent = shadowOf(prepare).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertTrue(prepare.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        idle()
        assertTrue(Host.visibleTexts(main).contains(main.getString(R.string.mode_manual)))
    }
}
