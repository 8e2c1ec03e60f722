/*
 * Handles Vungle initialization for a second load path that builds an a2 from the stored context,
 * placement id and y1_2 request. On success it hands the a2 to VungleInterstitialAdapter.l, then
 * sets a VungleAdEventListener on what h(adapter) returns and calls load(null) there. On failure
 * it logs the error and forwards it only if j(adapter) is non-null.
 */
package ads.vungle;

import android.content.Context;
import android.util.Log;

import app.ads.vungle.InitializationListener;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.vungle.ads.a2;
import com.vungle.ads.y1_2;
import com.vungle.mediation.VungleInterstitialAdapter;

/**
 * Vungle SDK initialization listener implementation
 */
public final class VungleLoadListener implements InitializationListener {

    public final VungleInterstitialAdapter adapter;
    public final Context context;
    public final String placementId;
    public final y1_2 adRequest;

    public VungleLoadListener(VungleInterstitialAdapter adapter, Context context, String placementId, y1_2 adRequest) {
        this.adapter = adapter;
        this.context = context;
        this.placementId = placementId;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdFailed(AdError adError) {
        Log.w(VungleMediationAdapter.TAG, adError.toString());
        // Failure goes through j(adapter) instead of a listener held here, so a null j result
        // leaves the error only in the log.
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdFailedToLoad(adapter, adError);
        }
    }

    @Override
    public void onInitializeSuccess() {
        // Create load ad for given placement id, ad request
        VungleInterstitialAdapter.l(adapter, new a2(context, placementId, adRequest));
        // The listener is attached before load(null), so its onAdLoaded and onAdFailedToLoad are
        // in place to report this load's outcome.
        VungleInterstitialAdapter.h(adapter).setAdListener(new VungleAdEventListener(adapter));
        VungleInterstitialAdapter.h(adapter).load(null);
    }

}
