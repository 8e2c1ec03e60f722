package app.rate

import android.os.Looper
import app.util.PreferenceUtils
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import com.sollaren.autoclicker.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RateManagerTest {
    private var asked = 0

    @Test
    fun mainScreenAsksForReviewAfterTenLaunchesOverTenDays() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.reviewManager = object : FakeReviewManager(main) {
            override fun requestReviewFlow(): Task<ReviewInfo> = super.requestReviewFlow().also { asked++ }
        }
        val rate = RateManager.getInstance(main)
        repeat(10) { rate.recordLaunch() }

        RateManager.tryShowPrompt(main) // ten launches on the install day: too soon
        assertEquals(0, asked)

        val prefs = PreferenceUtils.getPreferences(main)
        val tenDaysAgo = prefs.getLong("android_rate_install_date", 0) - 10 * 86_400_000L
        prefs.edit().putLong("android_rate_install_date", tenDaysAgo).apply()
        RateManager.tryShowPrompt(main)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, asked)
    }
}
