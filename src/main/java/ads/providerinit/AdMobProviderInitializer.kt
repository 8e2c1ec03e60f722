/*
 * Initializes the Google Mobile Ads SDK by turning its callback-based start into a suspend call,
 * and mutes the app's ads through the SDK when asked.
 */
package ads.providerinit

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import wh.Configuration

/**
 * Initializes the Google Mobile Ads SDK.
 */
class AdMobProviderInitializer(
  context: Context,

  configuration: Configuration
) : AdProviderInitializer(context, configuration) {


  /**
   * @see com.google.android.gms.ads.MobileAds
   * @see OnInitializationCompleteListener
   */
  override suspend fun initSdk() {
    // Suspends until the listener resumes it; cancelling the coroutine only stops the wait, not
    // the SDK start.
    suspendCancellableCoroutine<Unit> { continuation ->
      MobileAds.initialize(appContext, AdMobInitListener(continuation))
    }
  }

  override suspend fun applyMute() {
    MobileAds.setAppMuted(true)
  }

  /**
   * Resumes the waiting coroutine once initialization completes.
   */
  private class AdMobInitListener(
    private val continuation: CancellableContinuation<Unit>
  ) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
      // Skips resuming when the coroutine was cancelled or already resumed, since a second resume
      // would throw.
      if (continuation.isActive) {
        continuation.resume(Unit)
      }
    }
  }
}
