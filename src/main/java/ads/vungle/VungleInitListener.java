/*
 * Handles the result of Vungle SDK initialization on the interstitial path and reports to the
 * MediationInterstitialListener given at construction. On failure it passes the error to that
 * listener and logs it. On success it builds a j0_2 from the stored context, placement id and d_2
 * request and hands it to VungleInterstitialAdapter.m with the adapter. It then calls
 * setAdListener and load(null) on what i(adapter) returns.
 */
package ads.vungle;

import android.content.Context;
import android.util.Log;

import adlisteners.AdEventRelay;

import app.ads.vungle.InitializationListener;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.vungle.ads.d_2;
import com.vungle.ads.j0_2;
import com.vungle.mediation.VungleInterstitialAdapter;

/**
 * Vungle SDK initialization listener implementation
 */
public final class VungleInitListener implements InitializationListener {

    public final VungleInterstitialAdapter adapter;
    public final MediationInterstitialListener listener;

    public final Context context;
    public final String placementId;
    public final d_2 adRequest;

    public VungleInitListener(VungleInterstitialAdapter adapter, Context context, String placementId, d_2 adRequest, MediationInterstitialListener listener) {
        this.adapter = adapter;
        this.context = context;
        this.placementId = placementId;
        this.adRequest = adRequest;
        this.listener = listener;
    }

    @Override
    public void onAdFailed(AdError adError) {
        // The error goes straight to the constructor-supplied listener with no null check, and
        // only then is logged.
        listener.onAdFailedToLoad(adapter, adError);
        Log.w(VungleMediationAdapter.TAG, adError.toString());
    }

    @Override
    public void onInitializeSuccess() {
        // Create load ad for given placement id, ad request
        VungleInterstitialAdapter.m(adapter, new j0_2(context, placementId, adRequest));
        // setAdListener comes before load(null), so the AdEventRelay is in place when the load
        // starts; the 9 is passed through as given.
        VungleInterstitialAdapter.i(adapter).setAdListener(new AdEventRelay(adapter, 9));
        VungleInterstitialAdapter.i(adapter).load(null);
    }

}
