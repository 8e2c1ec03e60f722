package com.sollaren.autoclicker

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.sollaren.autoclicker.service.ClickService
import com.sollaren.autoclicker.ui.prepare.PrepareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** Job 2: the accessibility page's consent dialog. */
@RunWith(RobolectricTestRunner::class)
class AccessibilityPageTest {

    private fun openConsent(): PrepareActivity {
        val prepare = Robolectric.buildActivity(PrepareActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        prepare.findViewById<TextView>(R.id.numberView).performClick()
        return prepare
    }

    private fun consentStored(): Boolean = Hawk.get("accessibility_consent", false)

    @Test
    fun acceptStoresConsentAndOpensAccessibilitySettings() {
        val prepare = openConsent()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(consentStored())
        val intent = shadowOf(prepare).nextStartedActivity
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, intent.action)
        assertEquals(prepare.packageName + "/" + ClickService::class.java.name,
            intent.getStringExtra(":settings:fragment_args_key"))
    }

    @Test
    fun declineStoresRefusalAndStays() {
        Hawk.put("accessibility_consent", true)
        val prepare = openConsent()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(consentStored())
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(prepare).nextStartedActivity)
        assertFalse(prepare.isFinishing)
    }
}
