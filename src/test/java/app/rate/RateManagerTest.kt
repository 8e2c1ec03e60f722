package app.rate

import android.os.Looper
import app.util.PreferenceUtils
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import com.sollaren.autoclicker.Host
import com.sollaren.autoclicker.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 2: the main screen asks for a review after 10 launches over 10 days, not before. */
@RunWith(RobolectricTestRunner::class)
class RateManagerTest {
    private var asked = 0

    @Before
    fun start() {
        RateManager.instance = null // the singleton outlives each test's application
        Host.grantAccessibility()
    }

    /** The app opens its main screen (Play's review faked), and the user leaves it. */
    private fun launch() {
        val main = Robolectric.buildActivity(MainActivity::class.java)
        main.get().reviewManager = object : FakeReviewManager(Host.app) {
            override fun requestReviewFlow(): Task<ReviewInfo> = super.requestReviewFlow().also { asked++ }
        }
        main.setup()
        shadowOf(Looper.getMainLooper()).idle()
        main.pause().stop().destroy()
    }

    @Test
    fun asksOnTheTenthLaunchTenDaysAfterInstall() {
        launch()
        val prefs = PreferenceUtils.getPreferences(Host.app)
        val tenDaysAgo = prefs.getLong("android_rate_install_date", 0) - 10 * 86_400_000L
        prefs.edit().putLong("android_rate_install_date", tenDaysAgo).apply()
        repeat(8) { launch() }
        assertEquals(0, asked)
        launch()
        assertEquals(1, asked)
    }

    @Test
    fun tenLaunchesOnTheInstallDayDoNotAsk() {
        repeat(10) { launch() }
        assertEquals(0, asked)
    }
}
