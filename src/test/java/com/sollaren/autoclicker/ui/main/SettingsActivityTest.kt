package com.sollaren.autoclicker.ui.main

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.provider.Settings as AndroidSettings
import android.view.View
import android.widget.Switch
import androidx.preference.Preference
import app.bus.RxEvents
import app.events.MappingMode
import app.recorder.LayoutOrientationEvent
import app.recorder.LayoutSizeEvent
import app.recorder.Settings
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.service.AdbActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import settings.SettingsFragment
import storage.PreferenceStore

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    // AppModule (start) is not merged yet: the app's two singles the screen uses.
    @Before
    fun setUp() {
        PreferenceStore.getInstance(app).initialize()
        stopKoin() // the app (ClickerApplication) has started its own graph
        startKoin { androidContext(app); modules(module { single { RxEvents() }; single { Settings(get()) } }) }
    }

    @After
    fun tearDown() = stopKoin()

    // As the main screen's drawer does: an explicit Intent.
    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun eachSwitchIsStoredAndReadBackByItsUser() {
        val b = open().binding
        val switches: List<Pair<Switch, () -> Boolean>> = listOf(
            b.settingsLayoutCombineLabelSwitch to { Settings.isRecordingLabelInCombine() },
            b.settingsOpenModeSettingsSwitch to { Settings.isOpenModeSettingsOnSelect() },
            b.settingsVolumeUpSwitch to { Settings.isVolumeUpToHide() },
            b.settingsRecordingPopupSwitch to { Settings.isRecordingPopup() },
            b.settingsMainThreadSwitch to { Settings.isUseMainThread() },
            b.settingsBackgroundServiceSwitch to { Settings.isBackgroundServiceEnabled() },
            b.settingsTurnOffWhenScreenOffSwitch to { Settings.isTurnOffOnScreenOff() },
            b.settingsNotifyWhenFinishedSwitch to { Settings.isNotifyWhenFinished() },
            b.settingsLayoutTimeLeftSwitch to { Settings.isTimeLeft() },
        )
        for ((switch, stored) in switches) {
            val before = stored()
            assertEquals(before, switch.isChecked)
            switch.performClick()
            assertEquals(!before, stored())
            assertEquals(!before, switch.isChecked)
            switch.performClick()
            assertEquals(before, stored())
        }
        // A new screen shows what is stored.
        Settings.getInstance().timeLeft = true
        assertEquals(true, open().binding.settingsLayoutTimeLeftSwitch.isChecked)
    }

    private fun pick(row: android.view.View, item: Int) {
        row.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(item)
        idle()
    }

    @Test
    fun pickersShowStoreAndPostTheValue() {
        val activity = open()
        val b = activity.binding
        val events = RxEvents.getInstance().listenToGlobalEvents.test()

        pick(b.settingsLayoutSizeContainer, 3)
        assertEquals(activity.getString(R.string.large), b.settingsLayoutSizeValue.text)
        assertEquals(1.5, Settings.getLayoutSize(), 0.0)
        assertEquals(activity.getString(R.string.relaunch_to_apply), ShadowToast.getTextOfLatestToast())

        pick(b.settingsLayoutOrientationContainer, 1)
        assertEquals(activity.getString(R.string.vertical), b.settingsLayoutOrientationValue.text)
        assertEquals(2, Settings.getLayoutOrientation())

        pick(b.settingsPlaybackEngineContainer, 0)
        assertEquals(activity.getString(R.string.natural), b.settingsPlaybackEngineValue.text)
        // AppModule picks the players by this value on the next start.
        assertEquals(MappingMode.NATURAL, Settings.getInstance().playbackEngine)

        // What a running widget hears.
        assertEquals(1.5, (events.values()[0] as LayoutSizeEvent).size, 0.0)
        assertEquals(2, (events.values()[1] as LayoutOrientationEvent).orientation)
    }

    @Test
    fun experimentalModeOnOpensAccessibilitySettings() {
        val activity = open()
        val switch = activity.binding.experimentalSwitch

        switch.performClick()
        assertEquals(AndroidSettings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals(true, Settings.isExperimentalMode())
        assertEquals(true, switch.isChecked)

        switch.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(false, Settings.isExperimentalMode())
        assertEquals(false, switch.isChecked)
    }

    @Test
    fun adbScreenShowsTheInstructionsOfThisAndroidVersion() {
        val adb = Robolectric.buildActivity(AdbActivity::class.java, Intent(app, AdbActivity::class.java)).setup().get()
        // sdk 35: Android 10 (Q) or newer
        assertEquals(View.GONE, adb.findViewById<View>(R.id.adbInstructionsAndroid9).visibility)
        assertEquals(View.VISIBLE, adb.findViewById<View>(R.id.adbInstructionsAndroid10).visibility)
    }

    @Test
    fun moreSettingsOpensAndSharesTheApp() {
        val activity = open()
        activity.binding.moreSettingsContainer.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MoreSettingsActivity::class.java.name, intent.component?.className)

        val more = Robolectric.buildActivity(MoreSettingsActivity::class.java, intent).setup().get()
        idle()
        val fragment = more.supportFragmentManager.findFragmentById(R.id.fragment_container) as SettingsFragment
        fragment.findPreference<Preference>("ph_settings_0")!!.performClick()

        val chooser = shadowOf(more).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
