package com.sollaren.autoclicker

import android.os.Looper
import android.view.View
import com.orhanobut.hawk.Hawk
import com.sollaren.autoclicker.ui.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 4 (tutorial part): next, back and skip; finishing sets the apptutorial1 flag. */
@RunWith(RobolectricTestRunner::class)
class TutorialTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun nextBackAndSkip() {
        Host.noNetworkImages()
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        idle()
        val binding = tutorial.binding
        assertTrue(Host.visibleTexts(tutorial).contains(tutorial.getString(R.string.tutorial_start)))
        assertEquals(View.INVISIBLE, binding.backArrow.visibility)

        binding.nextButton.performClick()
        idle()
        assertEquals(1, tutorial.currentPage)
        assertEquals(View.VISIBLE, binding.backArrow.visibility)
        assertTrue(Host.visibleTexts(tutorial).contains(tutorial.getString(R.string.tutorial_manual_1)))

        binding.backArrow.performClick()
        idle()
        assertEquals(0, tutorial.currentPage)
        assertEquals(View.INVISIBLE, binding.backArrow.visibility)

        assertFalse(Hawk.get("apptutorial1", false))
        binding.skipButton.performClick()
        assertTrue(Hawk.get("apptutorial1", false))
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun nextOnTheLastPageFinishes() {
        Host.noNetworkImages()
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        repeat(TutorialActivity.PAGES.size - 1) { tutorial.binding.nextButton.performClick(); idle() }
        assertEquals(TutorialActivity.PAGES.size - 1, tutorial.currentPage)
        assertFalse(tutorial.isFinishing)
        tutorial.binding.nextButton.performClick()
        assertTrue(Hawk.get("apptutorial1", false))
        assertTrue(tutorial.isFinishing)
    }
}
