package com.sollaren.autoclicker.ui.help

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sollaren.autoclicker.R
import logging.AppLogger
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HelpActivityTest {
    private fun chooserTarget(activity: AppCompatActivity): Intent {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun sendLogsSharesLogFileThroughChooser() {
        AppLogger.w("[MAIN] an earlier warning")
        AppLogger.d("[MAIN] a debug line")
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        help.findViewById<TextView>(R.id.sendLogsButton).performClick()

        val mail = chooserTarget(help)
        @Suppress("DEPRECATION")
        val log = mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", log.scheme)
        assertTrue(log.path!!.endsWith("clickmate-logs.txt"))
        assertTrue(mail.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // the shared file holds the app's log lines: warnings and the marker logged with LogSwitch raised
        val lines = File(help.getExternalFilesDir(null), log.lastPathSegment!!).readLines()
        assertEquals(listOf("[MAIN] an earlier warning", "[APP] Saving logs."), lines.map { it.substring(it.indexOf('[')) })
    }

    @Test
    fun betaFeedbackOpensEmailChooser() {
        val beta = Robolectric.buildActivity(BetaFeedbackActivity::class.java).setup().get()
        beta.findViewById<TextView>(R.id.contactUsText).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val mail = chooserTarget(beta)
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("message/rfc822", mail.type)
        assertArrayEquals(arrayOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }
}
