package com.sollaren.autoclicker

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README "Start"): runs the app as Android would — the application, then the
 * manifest's launcher activity, then each app activity the current one starts — and writes what
 * each screen shows (its visible text, and a PNG under target/screens/).
 * `-Dgrant=true` first grants the accessibility service and the battery whitelist (and the
 * overlay permission), so the main screen is reached.
 *
 *     mvn -B -ntp -q test -Dtest=StartRun [-Dgrant=true]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartRun {

    @Test
    fun start() {
        if (System.getProperty("grant") == "true") {
            Host.grantAccessibility()
            Host.grantBattery()
            org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        }
        val dir = File("target/screens").apply { deleteRecursively(); mkdirs() }
        var intent: Intent? = Host.app.packageManager.getLaunchIntentForPackage(Host.app.packageName)
        var step = 1
        while (intent != null && step <= 10) {
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            show(step, activity, dir)
            // The host's part: time passes (the splash waits 2 s), then the next app screen opens.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            intent = nextAppActivity(activity)
            step++
        }
    }

    private fun nextAppActivity(activity: Activity): Intent? {
        var next = shadowOf(activity).nextStartedActivity ?: return null
        while (next.component?.packageName != Host.app.packageName) {
            println("   (opens outside the app: ${next.action})")
            next = shadowOf(activity).nextStartedActivity ?: return null
        }
        return next
    }

    private fun show(step: Int, activity: Activity, dir: File) {
        val simple = activity.javaClass.simpleName
        val png = File(dir, "%02d-%s.png".format(step, simple))
        Host.screenshot(activity, png)
        println("== $step. $simple  (${png.path})")
        Host.visibleTexts(activity).forEach { println("   $it") }
    }
}
