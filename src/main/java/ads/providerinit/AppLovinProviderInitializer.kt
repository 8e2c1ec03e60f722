/*
 * Initializes the AppLovin SDK with MAX mediation as a suspend call and mutes its ads on request.
 * initSdk grants user consent and builds the init configuration from the SDK key string resource
 * plus any test device ids in the debug data. It then waits for the SDK's callback before
 * returning.
 */
package ads.providerinit

import android.content.Context
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import sh.StringRes
import wh.Configuration

/**
 * Initializes the AppLovin SDK with MAX mediation.
 */
class AppLovinProviderInitializer(
  context: Context,

  configuration: Configuration
) : AdProviderInitializer(context, configuration) {

  /**
   * @see com.applovin.sdk.AppLovinSdk.initialize
   * @see com.applovin.sdk.AppLovinSdkConfiguration
   */
  override suspend fun initSdk() {
    suspendCancellableCoroutine<Unit> { continuation ->
      AppLovinPrivacySettings.setHasUserConsent(true)

      val initializationConfiguration =
        AppLovinSdkInitializationConfiguration.builder(appContext.getString(StringRes.applovin_sdk_key))
          .setMediationProvider(AppLovinMediationProvider.MAX)
          .apply {
            // Registers test device advertising ids from the debug data, if any
            val debugData = configuration.appConfig.debugData
            // A missing debug data object or key leaves no test devices registered.
            val testDeviceAdvertisingIds = debugData?.getStringArray("test_advertising_ids")
            if (testDeviceAdvertisingIds != null) {
              setTestDeviceAdvertisingIds(testDeviceAdvertisingIds.toList())
            }
          }
          .build()

      // The continuation is handed to the listener, so the coroutine stays suspended until
      // onSdkInitialized fires.
      AppLovinSdk.getInstance(appContext)
        .initialize(initializationConfiguration, AppLovinInitListener(continuation))
    }
  }

  override suspend fun applyMute() {
    val sdk = AppLovinSdk.getInstance(appContext)
    // Mutes through the same shared instance that initSdk initialized.
    sdk.settings.isMuted = true
  }

  /**
   * Resumes the waiting coroutine once the SDK is initialized.
   * @see AppLovinSdk.SdkInitializationListener
   */
  private class AppLovinInitListener(
    private val continuation: CancellableContinuation<Unit>
  ) : AppLovinSdk.SdkInitializationListener {

    /**
     * @see com.applovin.sdk.AppLovinSdk.SdkInitializationListener.onSdkInitialized
     * @see AppLovinSdkConfiguration
     */
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration?) {
      // Guards against resuming a cancelled or already-resumed continuation, since a second resume
      // would throw.
      if (continuation.isActive) {
        continuation.resume(Unit)
      }
    }
  }
}
