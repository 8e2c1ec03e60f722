/*
 * Once initialization succeeds, builds the adapter's ad from the placement id and the given config
 * with the adapter as its listener, sets a non-empty user id, and loads it with the markup
 * captured at construction. A failure is logged as a warning and passed to the adapter's callback.
 */
package alnovel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.ads.vungle.InitializationListener
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.d_2
import com.vungle.ads.q1_2

class VungleRewardedInitListener(
    val adapter: VungleRewardedAdapter,
    val context: Context,
    val placementId: String?,
    val adConfig: d_2,
    val userId: String?,
    val adMarkup: String?
) : InitializationListener {
    override fun onInitializeSuccess() {
        adapter.ad = q1_2(context, placementId, adConfig).apply {
            setAdListener(adapter)
        }
        if (!TextUtils.isEmpty(userId)) {
            adapter.ad.userId = userId
        }
        adapter.ad.load(adMarkup)
    }

    override fun onInitializeFailure(error: AdError) {
        Log.w(VungleMediationAdapter.TAG, error.toString())
        adapter.callback.onFailure(error)
    }
}
