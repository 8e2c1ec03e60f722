package com.sollaren.autoclicker.ui.consent

import android.widget.Button
import android.widget.CheckBox
import com.orhanobut.hawk.Hawk
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.ui.prepare.PrepareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The consent screen: the permission pages open only after the accessibility consent box is ticked; then it is skipped. */
@RunWith(RobolectricTestRunner::class)
class ConsentActivityTest {

    @Test
    fun proceedsToPrepareOnlyAfterConsent() {
        val consent = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
        val proceed = consent.findViewById<Button>(R.id.consentProceedButton)
        assertFalse(proceed.isEnabled)

        consent.findViewById<CheckBox>(R.id.consentCheckBox).performClick()
        proceed.performClick()
        assertEquals(PrepareActivity::class.java.name, shadowOf(consent).nextStartedActivity.component!!.className)
        assertTrue(Hawk.get("accessibility_consent", false))

        val again = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
        assertTrue(again.isFinishing)
        assertEquals(PrepareActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
