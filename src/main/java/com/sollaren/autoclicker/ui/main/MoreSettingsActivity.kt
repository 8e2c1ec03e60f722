package com.sollaren.autoclicker.ui.main

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.a_2
import androidx.work.f0_2
import callbacks.CombineStopCallback
import com.sollaren.autoclicker.R
import com.telriro.ads.banner.PhShimmerBannerAdView
import dialog.DialogBinding
import app.startup.d_2
import settings.FeatureFlags
import settings.SettingsFragment

class MoreSettingsActivity : AppCompatActivity() {

    lateinit var binding: DialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        CombineStopCallback.prepareActivity(this)
        f0_2.u(this)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val backButton = f0_2.w(R.id.backButton, view) as ImageView? ?: missingView(R.id.backButton)
        // The banner container only has to exist; it is not kept in the binding.
        if (f0_2.w(R.id.banner_container, view) as PhShimmerBannerAdView? == null) missingView(R.id.banner_container)
        val fragmentContainer = f0_2.w(R.id.fragment_container, view) as FrameLayout? ?: missingView(R.id.fragment_container)
        // The layout's root must be a LinearLayout; any other root type fails this cast with a
        // ClassCastException.
        val root = view as LinearLayout
        binding = DialogBinding(root, backButton, fragmentContainer)
        setContentView(root)
        f0_2.I(this, null, null)

        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Every argument is null except the second-to-last one, which is true.
        val args = FeatureFlags(
            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            true, null
        )
        // Obtains the premium helper instance
        d_2.g()
        val fragment = SettingsFragment()
        // The arguments are set before the fragment goes into the transaction, while they can
        // still be changed.
        fragment.arguments = args.toBundle()
        // Shows the settings fragment in the container
        val transaction = a_2(supportFragmentManager)
        transaction.e(fragment, R.id.fragment_container)
        transaction.h(false)
    }

    companion object {
        const val defaultValue = 0
    }
}
