package com.sollaren.autoclicker.ui.subscriptions

import android.content.Intent
import android.view.View
import com.sollaren.autoclicker.Host
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.buy.BuyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The subscriptions screen: all subscriptions opens the purchase screen, manage opens Play (its account page while unpaid), back closes it. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsActivityTest {

    @Test
    fun buttonsOpenBuyThePlayAccountPageAndGoBack() {
        val screen = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        assertTrue(Host.visibleTexts(screen).containsAll(listOf("Subscriptions", "All subscriptions", "Manage on Google Play")))

        screen.findViewById<View>(R.id.subscriptionAllButton).performClick()
        assertEquals(BuyActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        screen.findViewById<View>(R.id.subscriptionGooglePlayButton).performClick()
        val play = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        assertEquals("https://play.google.com/store/account?utm_source=google&utm_medium=account&utm_campaign=my-account", play.dataString)

        screen.findViewById<View>(R.id.backButton).performClick()
        assertTrue(screen.isFinishing)
    }
}
