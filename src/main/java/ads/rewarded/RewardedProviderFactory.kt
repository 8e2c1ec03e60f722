package ads.rewarded

import ads.admob.AdMobRewardedProvider
import ads.applovin.AppLovinRewardedProvider

import config.Configuration

import core.Analytics
import core.ConfigKeys

import kotlinx.coroutines.CoroutineScope

import logging.AppLogger

/**
 * Factory for creating rewarded ad providers based on configuration.
 */
class RewardedProviderFactory(
    private val phScope: CoroutineScope,
    private val analytics: Analytics
) {
    /**
     * Creates the appropriate rewarded ad provider based on the configuration.
     *
     * @param configuration The configuration source containing provider settings
     * @return A configured rewarded ad provider instance
     */
    fun createProvider(configuration: Configuration): RewardedAdProvider<out Any?> {
        val providerKey = ConfigKeys.PH_ADS_PROVIDER
        val value = configuration.getConfigValue(configuration, providerKey.key(), providerKey.defaultValue()) as String
        val provider = try {
            enumValueOf<Configuration.AdsProvider>(value.uppercase())
        } catch (e: IllegalArgumentException) {
            AppLogger.error(
                "Invalid remote value for for '${providerKey.key().javaClass.simpleName}': $value. Returning key's default value."
            )
            enumValueOf<Configuration.AdsProvider>((providerKey.defaultValue() as String).uppercase())
        }
        return when (provider) {
            Configuration.AdsProvider.ADMOB -> AdMobRewardedProvider(phScope, analytics)
            Configuration.AdsProvider.APPLOVIN -> AppLovinRewardedProvider(phScope, analytics)
        }
    }
}
