/*
 * On successful SDK initialization, builds a q1_2 from the context, placement ID and the adapter's
 * config, and hands it to the adapter. It then sets the adapter as listener and an optional user
 * ID on the object c returns, and calls load(null). On failure, it logs the error and passes it to
 * onFailure.
 */
package app.ads.vungle

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.q1_2

class VungleAdLoader(
    val adapter: VungleMediationAdapter,
    val context: Context,
    val placementId: String
) : InitializationListener {

    override fun onInitializeSuccess() {
        // The SDK has been initialized successfully and is ready to load an ad.
        val adConfig = VungleMediationAdapter.a(adapter)
        VungleMediationAdapter.f(adapter, q1_2(context, placementId, adConfig))
        VungleMediationAdapter.c(adapter)
            .setAdListener(adapter)
        // TextUtils.isEmpty is true for null as well as empty, so neither reaches setUserId.
        if (!TextUtils.isEmpty(VungleMediationAdapter.d(adapter))) {
            VungleMediationAdapter.c(adapter).setUserId(VungleMediationAdapter.d(adapter))
        }
        VungleMediationAdapter.c(adapter).load(null)
    }

    override fun onInitializeFailed(createSDKError: AdError) {
        Log.w(VungleMediationAdapter.TAG, createSDKError.toString())
        VungleMediationAdapter.b(adapter).onFailure(createSDKError)
    }
}
