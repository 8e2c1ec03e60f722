/*
 * Relays Vungle ad callbacks to whatever VungleInterstitialAdapter.j returns for the held adapter,
 * always passing that adapter as the source. Load, load-failure, click and leave-application
 * events go out only when j(adapter) is non-null at that moment. Start, end and impression do
 * nothing, and a play failure is only converted and logged.
 */
package ads.vungle;

import android.util.Log;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.vungle.ads.b2_2;
import com.vungle.ads.u_2;
import com.vungle.ads.v_2;
import com.vungle.mediation.VungleInterstitialAdapter;

/**
 * Vungle SDK ad event listener implementation
 */
public final class VungleAdEventListener implements u_2 {

    public final VungleInterstitialAdapter adapter;

    public VungleAdEventListener(VungleInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdStart(v_2 baseAd) {
    }

    @Override
    public void onAdEnd(v_2 baseAd) {
    }

    @Override
    public void onAdLoaded(v_2 baseAd) {
        // j(adapter) is called again on each event rather than kept, so a null result at any point
        // drops just that event.
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdLoaded(adapter);
        }
    }

    @Override
    public void onAdFailedToLoad(v_2 baseAd, b2_2 adError) {
        // The SDK error becomes an AdError once, and that same object is both logged and passed to
        // onAdFailedToLoad.
        AdError error = VungleMediationAdapter.getAdError(adError);
        Log.w(VungleMediationAdapter.TAG, error.toString());
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdFailedToLoad(adapter, error);
        }
    }

    @Override
    public void onAdFailedToPlay(v_2 baseAd, b2_2 adError) {
        AdError error = VungleMediationAdapter.getAdError(adError);
        Log.w(VungleMediationAdapter.TAG, error.toString());
    }

    @Override
    public void onAdImpression(v_2 baseAd) {
    }

    @Override
    public void onAdClicked(v_2 baseAd) {
        if (VungleInterstitialAdapter.j(adapter) != null) {
            // A click is reported as a click and then as an open; onAdStart reports nothing, so
            // this is the only place an open is signalled.
            VungleInterstitialAdapter.j(adapter).onAdClicked(adapter);
            VungleInterstitialAdapter.j(adapter).onAdOpened(adapter);
        }
    }

    @Override
    public void onAdLeftApplication(v_2 baseAd) {
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdLeftApplication(adapter);
        }
    }

}
