package com.sollaren.autoclicker

import android.app.AlertDialog
import android.os.Looper
import android.view.Gravity
import com.sollaren.autoclicker.ui.main.MainActivity
import com.sollaren.autoclicker.ui.main.SettingsActivity
import com.sollaren.autoclicker.ui.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** Job 4: the drawer opens settings and the tutorial, and asks before restarting. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {

    @Test
    fun drawerEntries() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = main.binding
        binding.menuIcon.performClick()
        assertTrue(binding.drawerLayout.isDrawerOpen(Gravity.START))

        binding.firstLabel.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        binding.menuIcon.performClick()
        binding.secondLabel.performClick()
        assertEquals(TutorialActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        binding.thirdContainer.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(main.getString(R.string.restart_app_confirmation), shadowOf(dialog).message.toString())
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
