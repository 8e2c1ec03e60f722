/*
 * Drives rewarded ads by loading through a provider that RewardedProviderFactory picks from
 * configuration, and records request and load timing in PerformanceTracker. loadAd stops early
 * when configuration disallows rewarded ads or the unit id is blank. updateConfiguration rebuilds
 * the provider before the base refresh runs.
 */
package ads.rewarded

import adbase.AdManager

import android.app.Activity
import android.app.Application

import com.telriro.ads.AdType
import com.telriro.ads.AdsErrorReporter
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.performance.PerformanceTracker

import config.Configuration

import core.Analytics
import core.ConfigKeys

import kotlinx.coroutines.CoroutineScope

import logging.AppLogger

/**
 * High-level rewarded ad manager consuming shared infrastructure.
 */
class RewardedManager(
    phScope: CoroutineScope,
    application: Application,
    configuration: Configuration,
    preferences: Preferences,
    analytics: Analytics,
) : AdManager(
    phScope,
    application,
    configuration,
    preferences,
    analytics,
), RewardedAdHandler {
    private val logTag = "[RewardedManager]"

    private val adType: AdType = AdType.REWARDED

    private val factory = RewardedProviderFactory(phScope, analytics)
    /**
     * Replaced in updateConfiguration, so loads after a configuration change go through the newly
     * selected provider.
     */
    private var adProvider: RewardedAdProvider<out Any?> = factory.createProvider(configuration)

    override fun adType() = adType

    override fun logTag() = logTag
    private val adUnitId get() = adUnitIds().rewarded()

    override fun onLoadingFinished(isSuccess: Boolean) {
        super.onLoadingFinished(isSuccess)
        // Elapsed milliseconds since loadingStartTime(); for example, a start of 1000 and a
        // current time of 1750 give 750.
        val time = System.currentTimeMillis() - loadingStartTime()
        AppLogger.debug("$logTag onLoadingFinished:time=$time")

        PerformanceTracker.getInstance().setRewardedLoadTime(time)
    }

    override fun preCacheAd(delay: Long) {
        AppLogger.debug("$logTag preCacheAd called")
        // When precaching is disabled, the method returns here and the base precache logic is
        // skipped entirely.
        if (!configuration().get(ConfigKeys.PH_REWARDED_AD_PRECACHE_ENABLED)) {
            AppLogger.debug("$logTag rewardedAd precaching is disabled. Return.")
            return
        }

        super.preCacheAd(delay)
    }

    override suspend fun loadAd(activity: Activity) {
        if (!configuration().isAdAllowed(AdType.REWARDED)) {
            AppLogger.info("$logTag Ad forbidden by app configuration param PH_ALLOWED_AD_TYPES")
            return
        }
        // Read once, because adUnitId is a getter that queries adUnitIds() again on each access.
        val unitId = adUnitId
        if (unitId.isBlank()) {
            AdsErrorReporter.MissingAdUnitId.report(logTag, adType())
            return
        }
        adProvider.loadAd(activity, unitId, this)
    }

    override fun onAdRequested() {
        super.onAdRequested()
        PerformanceTracker.getInstance().onRewardedAdRequested()
    }
    override fun updateConfiguration() {
        // The provider is swapped first, so a load started after this call uses the provider that
        // matches the new configuration.
        adProvider = factory.createProvider(configuration())
        super.updateConfiguration()
    }
}
