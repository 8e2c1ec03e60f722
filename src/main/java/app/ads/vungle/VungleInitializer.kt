package app.ads.vungle

import android.content.Context
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.vungle.ads.VungleWrapperFramework
import com.vungle.ads.b2_2
import com.vungle.ads.c2_2
import com.vungle.ads.i0_2
import com.vungle.ads.z1_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Receives the SDK's init result and fans it out to every queued listener, so concurrent callers
 * share one init.
 */
object VungleInitializer : i0_2 {
    /**
     * List of [InitializationListener] that will be called when initialization succeeds or fails.
     */
    val pendingCallbacks: ArrayList<InitializationListener> = ArrayList()

    /**
     * Helps make initialization thread safe by only allowing one initialization to occur at a time.
     */
    val initializing = AtomicBoolean(false)

    init {
        // Runs once, when the object is first used, so the integration name is set before any init
        // call. The dots become underscores, giving "7_6_1_0".
        z1_2.setIntegrationName(
            VungleWrapperFramework.admob,
            "7.6.1.0".replace('.', '_')
        )
    }

    /**
     * @param appId The app ID passed to the SDK.
     * @param context A [Context] passed to the SDK.
     * @param listener A listener that will be called when initialization succeeds or fails.
     */
    fun initialize(
        appId: String,
        context: Context,
        listener: InitializationListener
    ) {
        // Check to see if the SDK has been initialized.
        if (z1_2.isInitialized()) {
            // Answers at once without queueing, because onSuccess will not fire again.
            listener.onInitializeSuccess()
            return
        }

        // Atomic guard against concurrent requests.
        if (initializing.getAndSet(true)) {
            // An init is already in flight. This listener is told by onSuccess or onError.
            pendingCallbacks.add(listener)
            return
        }

        // Read mediation settings.
        applyCoppaStatus(MobileAds.getRequestConfiguration().tagForChildDirectedTreatment)

        // Initialize the Vungle SDK.
        z1_2.init(context, appId, this)
        // The first caller is queued too, so it is notified along with later callers.
        pendingCallbacks.add(listener)
    }

    /**
     * Used to configure the COPPA status for the SDK.
     *
     * @param tagForChildDirectedTreatment Helps define how the SDK handles COPPA.
     */
    @JvmStatic
    fun applyCoppaStatus(tagForChildDirectedTreatment: Int) {
        // Any other value, such as unspecified, leaves the SDK's COPPA setting as it is.
        when (tagForChildDirectedTreatment) {
            RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE -> c2_2.setCOPPAStatus(false)
            RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE -> c2_2.setCOPPAStatus(true)
        }
    }

    override fun onSuccess() {
        for (callback in pendingCallbacks) {
            callback.onInitializeSuccess()
        }
        // The list is emptied before the flag is cleared, so a later initialize call starts with
        // no stale listeners.
        pendingCallbacks.clear()
        initializing.set(false)
    }

    override fun onError(exception: b2_2) {
        val error = VungleMediationAdapter.getAdError(exception)
        for (callback in pendingCallbacks) {
            callback.onInitializeFailed(error)
        }
        pendingCallbacks.clear()
        initializing.set(false)
    }
}
