/*
 * Once initialization succeeds, builds the adapter's ad with the adapter as its listener, sets its
 * options position and any non-empty watermark, and loads it with the adapter's markup as read at
 * that moment. A failure is logged and passed to the adapter's callback.
 */
package alnovel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.ads.vungle.InitializationListener
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.z0_2
import vunglehelper.VungleHelper

class VungleInterstitialInitListener(
    val adapter: VungleInterstitialAdapter2,
    val context: Context,
    val placementId: String,
    val adOptionsPosition: Int,
    val watermark: String?
) : InitializationListener {
    override fun onInitializeSuccess() {
        adapter.ad = z0_2(context, placementId).apply {
            // Qualified because inside apply a bare adOptionsPosition would mean the receiver's
            // own property.
            adOptionsPosition = this@VungleInterstitialInitListener.adOptionsPosition
            setAdListener(adapter)
        }
        adapter.helper = VungleHelper(context)
        if (!TextUtils.isEmpty(watermark)) {
            adapter.ad.adConfig.watermark = watermark
        }
        adapter.ad.load(adapter.adMarkup)
    }

    override fun onInitializeFailure(error: AdError) {
        Log.d(VungleMediationAdapter.TAG, error.toString())
        adapter.callback.onFailure(error)
    }
}
