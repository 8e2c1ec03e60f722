package com.sollaren.autoclicker.buy

import android.app.Activity
import android.os.Looper
import com.telriro.premiumhelper.PremiumHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import premium.PremiumUtils

@RunWith(RobolectricTestRunner::class)
class BuyActivityTest {
    @Test
    fun buyProOpensPurchaseScreenWhichShowsStoreErrorAndAppStaysUnpaid() {
        val gate = Robolectric.buildActivity(Activity::class.java).setup().get()
        PremiumUtils.openPremium(gate)
        val intent = shadowOf(gate).nextStartedActivity
        assertEquals(BuyActivity::class.java.name, intent.component!!.className)

        val buy = Robolectric.buildActivity(BuyActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(buy.isFinishing)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("In-app purchases are not available"))
        assertFalse(buy.billingProcessorProvider.isPro)
        assertFalse(PremiumHelper.getInstance().e.g())
    }
}
