package com.sollaren.autoclicker.ui.main

import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.sollaren.autoclicker.Host
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.service.ClickService
import manual.ui.ManualSettingsProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Job 3: on the main screen the picked mode's (manual, combine, record) widget appears with the switch on and is gone with it off; the screen stays open. */
@RunWith(RobolectricTestRunner::class)
class MainModeSwitchTest {

    @Test
    fun theSwitchShowsAndRemovesThePickedModesWidget() {
        Host.grantAccessibility()
        val service = Robolectric.buildService(ClickService::class.java).create().get()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(WindowManager::class.java))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.binding.list
        val switch = main.binding.enableSwitch
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        fun pick(name: Int) {
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.itemModeName).text == main.getString(name) }.performClick()
            idle()
        }

        // each mode with a view only its widget has
        for ((mode, widgetView) in listOf(R.string.mode_manual to R.id.first_image,
                R.string.mode_combination to R.id.currentRecording, R.string.mode_recording to R.id.recordButton)) {
            pick(mode)
            switch.performClick(); idle()
            assertTrue(switch.isChecked)
            assertTrue(windows.views.any { it.isAttachedToWindow && it.findViewById<View>(widgetView) != null })
            switch.performClick(); idle()
            assertFalse(switch.isChecked)
            assertFalse(main.isFinishing)  // the main screen stays open
            assertTrue(windows.views.none { it.findViewById<View>(widgetView) != null })
        }
        // a saved configuration picked on a load screen finishes it
        GlobalContext.get().get<ManualSettingsProvider>().select(ManualSettings().apply { name = "Saved" }); idle()
        assertTrue(main.isFinishing)
    }
}
