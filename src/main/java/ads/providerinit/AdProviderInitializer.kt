package ads.providerinit

import android.content.Context
import sh.ConfigKeys
import wh.Configuration

/**
 * Base class for initializing a specific ad provider's SDK.
 *
 * @see AdMobProviderInitializer
 * @see AppLovinProviderInitializer
 */
abstract class AdProviderInitializer(
  protected val appContext: Context,

  protected val configuration: Configuration
) {

  /**
   * Initializes the provider's SDK, suspending until it reports completion.
   */
  protected abstract suspend fun initSdk()

  /**
   * Initializes the SDK and mutes its ads when interstitials are configured to be muted.
   */
  suspend fun initializeAdProvider(configuration: Configuration) {
    initSdk()
    if (!configuration.get(ConfigKeys.PH_INTERSTITIAL_MUTED)) {
      return
    }

    applyMute()
  }

  /**
   * Mutes the ads of the provider's SDK.
   */
  protected abstract suspend fun applyMute()
}
