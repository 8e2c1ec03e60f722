/*
 * Supplies the two hooks that AppOpenAdLoaderBase leaves to subclasses, and passes the load
 * callback and factory straight to it. getAdUnitId always answers null, and renderAd does nothing
 * with its arguments.
 */
package adapter.vungle

import base.AppOpenAdLoaderBase

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.d_2

import factory.VungleFactory

class AppOpenAdLoader(
    mediationAdLoadCallback: MediationAdLoadCallback<*, *>,
    vungleFactory: VungleFactory
) : AppOpenAdLoaderBase(
    mediationAdLoadCallback,
    vungleFactory
) {
    override fun getAdUnitId(configuration: MediationAppOpenAdConfiguration): String? = null

    override fun renderAd(
        adConfig: d_2,
        configuration: MediationAppOpenAdConfiguration
    ) {
    }
}
