package app.ads

import android.app.Activity
import app.ads.callbacks.LoadCallback
import app.ads.core.AdAdapter
import app.ads.core.ShowCallback
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import premium.AnalyticsEvents

/**
 * Wraps MAX interstitials: loadAd creates and loads one, and showAd displays an ad returned by
 * that load.
 */
class InterstitialAdapter(scope: CoroutineScope, val config: AnalyticsEvents) :
    AdAdapter(scope) {

    /**
     * ad must be the MaxInterstitialAd passed to callback.onAdLoaded, or the cast throws
     * ClassCastException. Setting a new listener replaces the load listener, so load callbacks
     * stop after this.
     */
    override fun showAd(activity: Activity, ad: Any, listener: ShowCallback) {
        (ad as MaxInterstitialAd).run {
            setListener(object : MaxAdListener {

                override fun onAdLoaded(ad: MaxAd) {
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    listener.onAdShown()
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    listener.onAdFailedToShow(error.code, error.message)
                }

                override fun onAdHidden(ad: MaxAd) {
                    listener.onAdDismissed()
                }

                override fun onAdClicked(ad: MaxAd) {
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                }
            })

            showAd(activity)
        }
    }

    /**
     * The Job completes once loadAd() returns. The load result arrives later through the listener.
     */
    override fun loadAd(activity: Activity, key: String, callback: LoadCallback): Job =
        scope.launch(Dispatchers.Main) {
            // The ad holds the application context, not the Activity.
            MaxInterstitialAd(
                key,
                activity.applicationContext
            ).run {
                setListener(object : MaxAdListener {

                    override fun onAdLoaded(ad: MaxAd) {
                        // Passes the MaxInterstitialAd itself rather than the MaxAd argument, so
                        // showAd can cast it back.
                        callback.onAdLoaded(this@run)
                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        callback.onAdFailedToLoad(error.code, error.message)
                    }

                    override fun onAdDisplayed(ad: MaxAd) {
                    }

                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    }

                    override fun onAdHidden(ad: MaxAd) {
                    }

                    override fun onAdClicked(ad: MaxAd) {
                    }
                })

                loadAd()
            }
        }
}
