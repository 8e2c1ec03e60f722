package com.sollaren.autoclicker

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.InputStream

/** What Android (the host) does for the app in tests and in the start runner. */
object Host {
    val app: Context get() = RuntimeEnvironment.getApplication()

    /** The user turns on the app's accessibility service in the system settings. */
    fun grantAccessibility() {
        val service = ComponentName(app.packageName, "com.sollaren.autoclicker.service.ClickService").flattenToString()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, service)
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
    }

    /** The user puts the app on the battery-optimisation whitelist. */
    fun grantBattery() {
        val power = app.getSystemService(Context.POWER_SERVICE) as PowerManager
        shadowOf(power).setIgnoringBatteryOptimizations(app.packageName, true)
    }

    /** No network here: remote images (the tutorial's gifs) fail at once instead of connecting. */
    fun noNetworkImages() {
        Glide.get(app).registry.replace(GlideUrl::class.java, InputStream::class.java, object :
            ModelLoaderFactory<GlideUrl, InputStream> {
            override fun build(factory: MultiModelLoaderFactory) = object : ModelLoader<GlideUrl, InputStream> {
                override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) = null
                override fun handles(model: GlideUrl) = true
            }
            override fun teardown() {}
        })
    }

    /** The texts a person sees on the activity's window, top to bottom. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Draws the activity's window into a PNG. */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val width = if (root.width > 0) root.width else 1080
        val height = if (root.height > 0) root.height else 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
