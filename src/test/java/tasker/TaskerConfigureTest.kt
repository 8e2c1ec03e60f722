package tasker

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.events.ActionEvent
import app.events.ActionSet
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.AppDatabase
import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.plugins.ActivityConfigBasicAction
import com.telriro.premiumhelper.PremiumHelper
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import recorder.RecordSettingsProvider

/** The Tasker/Locale host opens the plug-in's configuration screen (EDIT_SETTING) to make an action. */
@RunWith(RobolectricTestRunner::class)
class TaskerConfigureTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // AppModule's line for the record repository (AppModule is not in the build yet).
        loadKoinModules(module { single { RecordSettingsProvider(get(), get()) } })
    }

    @After
    fun tearDown() {
        PremiumHelper.getInstance().e.paid = false
        AppDatabase.getInstance(app).close()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    // As Tasker sends it: the edit action, and its capabilities (0x20: it waits for the action's end).
    private fun open() = Robolectric.buildActivity(
        ActivityConfigBasicAction::class.java,
        Intent("com.twofortyfouram.locale.intent.action.EDIT_SETTING").setClass(app, ActivityConfigBasicAction::class.java)
            .putExtra("net.dinglisch.android.tasker.extras.HOST_CAPABILITIES", 0x20 or 0x02)
    ).setup().get()

    @Test
    fun choosingRecordingsAndOneRecordingReturnsTheBundleBlurbAndTimeout() {
        PremiumHelper.getInstance().e.paid = true
        // 1.5 s recording played twice with 1 s pauses: 5 s in all.
        val taps = ActionSet(listOf(ActionEvent(10f, 10f, 0L, 0, 0), ActionEvent(10f, 10f, 1500L, 1, 0)), 1500L)
        AppDatabase.getInstance(app).recordDao().saveAsync(RecordSettings("Morning", arrayListOf(taps), 0L, 1000L, 1, 2L, 1.0))
            .subscribeOn(Schedulers.io()).blockingGet()
        val activity = open()

        activity.binding.activityTaskerRecordings.performClick()
        val list = activity.binding.activityTaskerRecyclerView
        val deadline = System.currentTimeMillis() + 5000
        while (activity.recordAdapter.itemCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        val bundle = result.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE")!!
        assertEquals(2, bundle.getInt("type"))
        assertEquals("Morning", bundle.getString("id"))
        assertEquals(true, bundle.getBoolean("autostart"))
        assertEquals(false, bundle.getBoolean("startHidden"))
        assertTrue(result.getStringExtra("com.twofortyfouram.locale.intent.extra.BLURB")!!.startsWith("Starts Recording named Morning."))
        assertEquals(5000, result.getIntExtra("net.dinglisch.android.tasker.extras.REQUESTED_TIMEOUT", -1))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutPremiumTheScreenSaysSoAndFinishes() {
        val activity = open()

        assertEquals(app.getString(R.string.feature_for_pro), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
