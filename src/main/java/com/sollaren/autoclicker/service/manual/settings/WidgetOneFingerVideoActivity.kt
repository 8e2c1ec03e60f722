/*
 * Shows an animated image on a screen with a banner. onCreate inflates the layout, checks that the
 * banner and title exist, keeps only the root and image in the binding, then has Glide load a
 * remote GIF into the image with a spinning progress placeholder.
 */
package com.sollaren.autoclicker.service.manual.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.sollaren.autoclicker.R
import com.telriro.ads.banner.PhShimmerBannerAdView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import ph.ActivityOneFingerBinding
import callbacks.CombineStopCallback

class WidgetOneFingerVideoActivity : AppCompatActivity() {
    internal lateinit var binding: ActivityOneFingerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        CombineStopCallback.prepare(this)

        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_one_finger, null, false)

        // Looks up a required child of the inflated layout and fails with its resource name when it is absent
        fun <T : View> requireChild(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // The banner and title are only checked for presence and are not kept in the binding.
        requireChild<PhShimmerBannerAdView>(R.id.banner_container)
        val root = view as ConstraintLayout
        val oneFingerImage = requireChild<ImageView>(R.id.oneFingerImage)
        requireChild<TextView>(R.id.oneFingerTitleText)
        binding = ActivityOneFingerBinding(root, oneFingerImage)
        setContentView(root)

        // This spinner is the placeholder shown until the GIF arrives; start() begins its
        // animation.
        val drawable = CircularProgressDrawable(this)
        drawable.strokeWidth = 5f
        drawable.invalidateSelf()
        drawable.centerRadius = 30f
        drawable.invalidateSelf()
        drawable.start()

        // Glide.with(this) ties the request to this activity's lifecycle.
        val requestManager = Glide.with(this)
        requestManager.asDrawable()
            .load("https://i.imgur.com/V8lVPIX.gif")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(resources.displayMetrics.widthPixels, resources.displayMetrics.widthPixels)
            .fitCenter()
            .placeholder(drawable)
            .into(binding.oneFingerImage)
    }
}
