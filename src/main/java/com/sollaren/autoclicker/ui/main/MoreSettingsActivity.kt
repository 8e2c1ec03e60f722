/*
 * Builds a settings screen from activity_settings by looking up each required view by hand and
 * failing fast if one is absent, then shows a SettingsFragment, configured through a FeatureFlags
 * bundle, inside fragment_container. The back button hands off to the activity's back-press
 * dispatcher.
 */
package com.sollaren.autoclicker.ui.main

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import androidx.viewbinding.ViewBindings
import callbacks.CombineStopCallback
import com.sollaren.autoclicker.R
import com.telriro.ads.banner.PhShimmerBannerAdView
import dialog.DialogBinding
import com.telriro.premiumhelper.PremiumHelper
import settings.FeatureFlags
import settings.SettingsFragment

class MoreSettingsActivity : AppCompatActivity() {

    lateinit var binding: DialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs ahead of super.onCreate, the same order SettingsActivity uses; keep it there when
        // editing.
        CombineStopCallback.prepareActivity(this)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
        // Returning Nothing lets this sit on the right of ?:, so each lookup below yields a
        // non-null view or throws with the resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val backButton = ViewBindings.findChildViewById<View>(view, R.id.backButton) as ImageView? ?: missingView(R.id.backButton)
        // The banner container is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<View>(view, R.id.banner_container) as PhShimmerBannerAdView? == null) missingView(R.id.banner_container)
        val fragmentContainer = ViewBindings.findChildViewById<View>(view, R.id.fragment_container) as FrameLayout? ?: missingView(R.id.fragment_container)
        // Assumes the layout's root is a LinearLayout; any other root throws ClassCastException
        // here.
        val root = view as LinearLayout
        binding = DialogBinding(root, backButton, fragmentContainer)
        setContentView(root)

        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Of the 31 positional arguments, only the thirtieth is true and the rest are null.
        val args = FeatureFlags(
            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            true, null
        )
        // Obtains the premium helper instance
        PremiumHelper.getInstance()
        val fragment = SettingsFragment()
        // Arguments are set before the transaction, so the fragment has them when it is created.
        fragment.arguments = args.toBundle()
        // Shows the settings fragment in the container
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        // This runs on every onCreate, including recreation, so a restored fragment in the
        // container is replaced by a new one; commit is applied asynchronously.
        transaction.commit()
    }

    companion object {
        const val defaultValue = 0
    }
}
