/*
 * Banner loader that hands the callback and factory to BannerAdLoaderBase and overrides only the
 * render step.
 */
package adapter.vungle

import base.BannerAdLoaderBase

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.vungle.ads.a2

import factory.VungleFactory

class BannerAdLoader(
    mediationAdLoadCallback: MediationAdLoadCallback<*, *>,
    vungleFactory: VungleFactory
) : BannerAdLoaderBase(
    mediationAdLoadCallback,
    vungleFactory
) {
    override fun renderBannerAd(
        bannerAdView: a2,
        mediationAdConfiguration: MediationBannerAdConfiguration
    ) {
        // Loading starts on the given banner view with a null argument, and the configuration is
        // never read.
        bannerAdView.load(null)
    }
}
