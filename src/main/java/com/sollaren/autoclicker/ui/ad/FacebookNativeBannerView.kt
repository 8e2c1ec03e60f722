package com.sollaren.autoclicker.ui.ad

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.utils.AdManager
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

/**
 * A view that renders a small native ad with an icon, ad choices, a text view and a call to action
 * button.
 */
class FacebookNativeBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    private val adManager: AdManager by inject()

    private var nativeBannerAd: NativeBannerAd? = null

    init {
        // Stays hidden until an ad actually loads; onError hides it again so a failed request
        // leaves no empty card.
        visibility = View.GONE
        LayoutInflater.from(context).inflate(R.layout.facebook_native_ad, this, true)
    }

    /**
     * Helper method to set the Native Ad view to displayed.
     * @param nativeAd the NativeBannerAd that contains all the ad content
     */
    private fun inflateAd(nativeAd: NativeBannerAd) {

        // Unregister any existing views from the ad we are about to load.
        nativeAd.unregisterView()

        // Create native UI using the ad metadata.
        val adIcon = findViewById<MediaView>(R.id.native_icon_view)
        val adTitle = findViewById<TextView>(R.id.native_ad_title)
        val adSubtitle = findViewById<TextView>(R.id.native_ad_social_context)
        val sponsoredLabel = findViewById<TextView>(R.id.native_ad_sponsored_label)
        val adCallToAction = findViewById<Button>(R.id.native_ad_call_to_action)

        // Width is in raw pixels, not dp, so the smaller icon background and text sizes (14sp
        // title, 10sp subtitle) apply only on very low-resolution screens.
        if (resources.displayMetrics.widthPixels < 600) {
            adIcon.setBackgroundResource(R.drawable.background_item)

            findViewById<TextView>(R.id.native_ad_title).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            findViewById<TextView>(R.id.native_ad_social_context).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        }

        // Set the Text.
        visibility = View.VISIBLE
        // This reads the field, not the nativeAd parameter; the two match only because onAdLoaded
        // rejects any ad other than the current one.
        adCallToAction.visibility = if (nativeBannerAd!!.hasCallToAction()) View.VISIBLE else View.GONE
        // The text is left empty if the ad carries no call-to-action text; the button was just
        // hidden for that case.
        adCallToAction.text = nativeBannerAd!!.adCallToAction?.toUpperCase()
        // Add the AdChoices icon
        val adOptionsView = AdOptionsView(context, nativeBannerAd, findViewById<NativeAdLayout>(R.id.native_ad_layout))
        // Clearing first keeps repeated loads from stacking one AdOptionsView per ad in the
        // container.
        findViewById<RelativeLayout>(R.id.ad_choices_container).removeAllViews()
        findViewById<RelativeLayout>(R.id.ad_choices_container).addView(adOptionsView, 0)
        Log.d(TAG, "Advertiser ${nativeAd.advertiserName} ${nativeAd.adSocialContext}")
        adTitle.text = nativeAd.advertiserName
        adSubtitle.text = nativeAd.adSocialContext
        // Throws if the ad supplies no sponsored label text.
        sponsoredLabel.text = nativeAd.sponsoredTranslation!!.toUpperCase()

        // Register the clickable views.
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(findViewById(R.id.native_ad_title))
        clickableViews.add(findViewById(R.id.native_ad_social_context))
        clickableViews.add(findViewById(R.id.native_ad_call_to_action))
        clickableViews.add(findViewById(R.id.native_icon_view))
        clickableViews.add(findViewById(R.id.native_ad_card))
        // The card is the ad view and every listed child forwards clicks to the ad, so all five
        // areas count as ad taps.
        nativeBannerAd?.registerViewForInteraction(findViewById<CardView>(R.id.native_ad_card), findViewById<MediaView>(R.id.native_icon_view), clickableViews)
    }

    fun load(paint: Boolean) {
        if (paint) {
            // Applies a translucent black tint (alpha 0x22) over the card; the color is never
            // reset when paint is false, so it persists after a painted load.
            findViewById<CardView>(R.id.native_ad_card).setCardBackgroundColor(Color.parseColor("#22000000"))
        }
        // Instantiate a NativeBannerAd object.
        nativeBannerAd?.destroy()
        nativeBannerAd = NativeBannerAd(context, "YOUR_PLACEMENT_ID")
        val listener: NativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.")
            }

            override fun onError(ad: Ad, error: AdError) {
                // Native ad failed to load
                visibility = View.GONE
                Log.e(TAG, "Native ad failed to load: " + error.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                // Race condition, load() called again before last ad was displayed
                if (nativeBannerAd == null || nativeBannerAd !== ad) {
                    return
                }
                // Inflate NativeBannerAd into container
                inflateAd(nativeBannerAd!!)
                Log.d(TAG, "Native ad is loaded and ready to be displayed!")
            }

            override fun onAdClicked(ad: Ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!")
            }
        }

        // Request an ad
        nativeBannerAd!!.loadAd(
            nativeBannerAd!!.buildLoadAdConfig().withAdListener(listener).build()
        )
    }

    companion object {
        var TAG = "FacebookNativeBanner"
    }
}
