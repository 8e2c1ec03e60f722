package com.sollaren.autoclicker.service.manual.settings

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.f0_2
import com.bumptech.glide.b_2
import com.bumptech.glide.m_2
import com.sollaren.autoclicker.R
import com.telriro.ads.banner.PhShimmerBannerAdView
import shortcut.p_2
import f8.d_2
import ph.ActivityOneFingerBinding
import zd.CombineStopCallback

class WidgetOneFingerVideoActivity : AppCompatActivity() {
    internal lateinit var binding: ActivityOneFingerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        CombineStopCallback.prepare(this)
        f0_2.u(this)

        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_one_finger, null, false)

        // Looks up a required child of the inflated layout and fails with its resource name when it is absent
        fun <T : View> requireChild(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return f0_2.w(id, view) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // The banner and title are not kept. Looking them up makes a layout without them fail
        // early.
        requireChild<PhShimmerBannerAdView>(R.id.banner_container)
        // The layout root must be a ConstraintLayout.
        val root = view as ConstraintLayout
        val oneFingerImage = requireChild<ImageView>(R.id.oneFingerImage)
        requireChild<TextView>(R.id.oneFingerTitleText)
        binding = ActivityOneFingerBinding(root, oneFingerImage)
        setContentView(root)
        f0_2.I(this, null, null)

        val drawable = d_2(this)
        // g is copied into b.strokeWidth, so both hold 5f.
        drawable.b.apply {
            g = 5f
            b.strokeWidth = g
        }
        // Each property change is followed by invalidateSelf so the drawable redraws.
        drawable.invalidateSelf()
        drawable.b.n = 30f
        drawable.invalidateSelf()
        drawable.start()

        // The image is fetched over the network, so nothing loads without a connection. Both size
        // arguments are the screen width, so on a 1080 px wide screen the request is 1080 × 1080.
        val requestManager = b_2.b(this).c(this)
        m_2(requestManager.b, requestManager, Drawable::class.java, requestManager.c)
            .D("https://i.imgur.com/V8lVPIX.gif")
            .e(p_2.b)
            .j(resources.displayMetrics.widthPixels, resources.displayMetrics.widthPixels)
            .f()
            .k(drawable)
            .B(binding.oneFingerImage)
    }
}
