package com.sollaren.autoclicker.ui.dialogs

import android.app.Activity
import android.widget.TextView
import com.sollaren.autoclicker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The message dialog shows a message once per code (the last code is kept in Hawk storage). */
@RunWith(RobolectricTestRunner::class)
class MessageDialogTest {

    @Test
    fun showsANewCodeOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val first = MessageDialog(activity)
        first.showIfRequired(3, "<b>New</b> version")
        assertTrue(first.isShowing)
        assertEquals("New version", first.findViewById<TextView>(R.id.dialogText).text.toString())
        first.dismiss()

        val again = MessageDialog(activity)
        again.showIfRequired(3, "<b>New</b> version")
        assertFalse(again.isShowing)
    }
}
