// Reaches into kotlinx.coroutines internals (AbortFlowException, NULL, withContextUndispatched).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import ads.AdNotLoadedError
import app.ads2.FullscreenAdNotReadyError
import app.ads2.InternalTimeoutError
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.datastore.migrations.SharedPreferencesMigration
import com.sollaren.autoclicker.ClickerApplication
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.billing.ActivePurchaseInfo
import fullscreen.FullscreenAdCallback
import fullscreen.FullscreenAdLoader
import fullscreen.FullscreenAdParams
import java.util.ArrayList
import java.util.concurrent.TimeoutException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.getOrElse
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import referrer.InstallReferrer
import utils.PreferenceUtils

/**
 * Gathers independent suspending helpers that share no state. One ties a block's run to a
 * lifecycle state through an observer and always cleans up the observer and its job. One pairs
 * each value of a flow with the next value of another flow read through a produced channel. One
 * folds SharedPreferences migrations over data while queueing their cleanups. One waits for the
 * first created activity to log install and app-open analytics, and one loads and shows a
 * fullscreen ad, reporting every non-cancellation failure to the callback.
 */
class w0_2 {

    suspend fun runObserver(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // A destroyed lifecycle returns at once, so no observer is added and the block never runs.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return

        var observer: LifecycleObserver? = null
        // Shared with the observer so that the finally block can cancel whatever job ends up
        // stored in it.
        val launchedJob = Ref.ObjectRef<Job?>()
        try {
            // Suspends until the observer resumes the continuation or the caller is cancelled;
            // either way the finally block runs.
            suspendCancellableCoroutine<Unit> { cont ->
                val startWorkEvent = Lifecycle.Event.c(state)
                val cancelWorkEvent = Lifecycle.Event.a(state)
                val mutex = Mutex()
                val eventObserver = v0_2(startWorkEvent, launchedJob, scope, cancelWorkEvent, cont, mutex, block)
                // Kept outside the lambda so the finally block can remove it; it stays null if the
                // lambda throws before this point.
                observer = eventObserver
                lifecycle.addObserver(eventObserver)
            }
        } finally {
            // Cancels the job before removing the observer, on normal return, exception and
            // cancellation alike.
            launchedJob.element?.cancel()
            observer?.let { lifecycle.removeObserver(it) }
        }
    }

    // Pairs one value of the collected flow with the next value received from the other channel.
    private suspend fun emitCombined(
        otherChannel: ReceiveChannel<Any>,
        collector: FlowCollector<Any?>,
        transform: suspend (Any?, Any?) -> Any?,
        value: Any?,
        collectJob: Job
    ) {
        // A channel closed without a cause throws an AbortFlowException owned by collectJob, which
        // collectValues swallows to end collection quietly; a closed channel with a cause rethrows
        // that cause.
        val otherValue = otherChannel.receiveCatching().getOrElse {
            throw it ?: AbortFlowException(collectJob)
        }
        // The channel carries Any, so the NULL sentinel stands in for null values and is turned
        // back to null here.
        val unboxedOther = if (otherValue === NULL) null else otherValue
        collector.emit(transform(value, unboxedOther))
    }

    suspend fun collectValues(
        scope: CoroutineScope,
        otherFlow: Flow<Any?>,
        flow: Flow<Any?>,
        collector: FlowCollector<Any?>,
        transform: suspend (Any?, Any?) -> Any?
    ) {
        // The other flow is collected in its own producer coroutine in scope, so the two flows
        // advance independently.
        val otherChannel = scope.produce<Any>(block = t0_2(otherFlow, null, 4))
        val collectJob = Job()
        (otherChannel as SendChannel<*>).invokeOnClose {
            // When the producer finishes, collectJob is cancelled with an abort tied to it, which
            // stops the outer collection.
            collectJob.cancel(AbortFlowException(collectJob))
        }
        try {
            val scopeContext = scope.coroutineContext
            // Computed once for the scope context and reused for every emission instead of being
            // recounted per value.
            val count = threadContextElements(scopeContext)
            val newContext = scope.coroutineContext + collectJob
            // The flow is collected under collectJob so the close handler can stop it; each
            // emission switches back to the scope context so the collector sees the caller's
            // context.
            withContextUndispatched(newContext, Unit, threadContextElements(newContext)) {
                flow.collect { value ->
                    withContextUndispatched(scopeContext, Unit, count) {
                        emitCombined(otherChannel, collector, transform, value, collectJob)
                    }
                }
            }
        } catch (e: AbortFlowException) {
            // Only the abort owned by this collectJob counts as normal completion; any other abort
            // belongs to an outer collection and is rethrown.
            if (e.owner !== collectJob) throw e
        } finally {
            // Cancels the producer on every exit so the other flow stops being collected.
            otherChannel.cancel()
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun collectAll(
        migrations: List<*>,
        cleanUps: ArrayList<suspend () -> Unit>,
        startingData: Any?
    ): Any? {
        // Each migration sees the data left by the previous one; for example, if only the first of
        // two applies, one cleanup is queued and the second checks first.migrate(startingData). An
        // empty list returns startingData unchanged.
        var currentData = startingData
        for (item in migrations) {
            // An element that is not a SharedPreferencesMigration throws ClassCastException here.
            val migration = item as SharedPreferencesMigration<Any?>
            if (migration.shouldMigrate(currentData)) {
                cleanUps.add { migration.cleanUp() }
                currentData = migration.migrate(currentData)
            }
        }
        return currentData
    }

    suspend fun initialize(
        application: ClickerApplication,
        premiumHelper: PremiumHelper,
        installReferrer: InstallReferrer
    ) {
        val preferences = premiumHelper.preferences
        val activityDeferred = CompletableDeferred<Activity>()
        // Completes with the first activity that gets created
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityDeferred.complete(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        }
        application.registerActivityLifecycleCallbacks(callbacks)
        // Unregisters on completion or cancellation, so the callbacks live no longer than the
        // deferred.
        activityDeferred.invokeOnCompletion { application.unregisterActivityLifecycleCallbacks(callbacks) }
        // If the calling coroutine ends first, cancelling the deferred also unregisters the
        // callbacks.
        coroutineContext.job.invokeOnCompletion { activityDeferred.cancel() }

        // The referrer is fetched on the IO dispatcher and is needed by both reports.
        val referrer = withContext(Dispatchers.IO) { installReferrer.get() }
        if (preferences.isFirstStart()) {
            reportInstall(application, premiumHelper, referrer)
        }

        // Only activities created after registration count, so an activity created earlier makes
        // this wait for the next one.
        val activity = activityDeferred.await()
        reportAppOpen(
            activity,
            premiumHelper,
            referrer,
            preferences.getActivePurchaseInfo(),
            preferences.sharedPreferences.getBoolean("has_history_purchases", false)
        )
    }

    private suspend fun reportInstall(app: ClickerApplication, premiumHelper: PremiumHelper, referrer: String) {
        try {
            val pkg = app.packageManager.getPackageInfo(app.packageName, 0)
            // Install is logged only when install and last update times match; if the package
            // lookup throws, it falls through and logs anyway.
            if (pkg.firstInstallTime != pkg.lastUpdateTime) {
                return
            }
        } catch (_: Throwable) {
        }
        // An empty referrer is logged as "not_set".
        val resolvedReferrer = referrer.ifEmpty { "not_set" }
        premiumHelper.analytics.events.log(
            "Install",
            mapOf("source" to resolvedReferrer),
        )
    }

    private suspend fun reportAppOpen(
        activity: Activity,
        premiumHelper: PremiumHelper,
        referrer: String,
        purchaseInfo: ActivePurchaseInfo?,
        hasHistoryPurchases: Boolean
    ) {
        val intent = activity.intent
        val source = intent?.let {
            // Checked in order, so an intent with both notification and widget flags reports
            // "notification"; a present but null app_launch_source yields null and ends as
            // "launcher".
            val source = when {
                it.getBooleanExtra("notification", false) -> "notification"
                it.getBooleanExtra("widget", false) -> "widget"
                it.getBooleanExtra("shortcut", false) -> "shortcut"
                it.hasExtra("app_launch_source") -> it.getStringExtra("app_launch_source")
                else -> null
            }
            // Consume the launch extras
            it.removeExtra("notification")
            it.removeExtra("widget")
            it.removeExtra("shortcut")
            it.removeExtra("app_launch_source")
            source
        } ?: "launcher"

        // A purchase wins over history: an active purchase with no status value gives "", a past
        // purchase gives "back_to_free", otherwise "free".
        val status = when {
            purchaseInfo != null -> purchaseInfo.status?.value ?: ""
            hasHistoryPurchases -> "back_to_free"
            else -> "free"
        }

        val events = premiumHelper.analytics.events
        events.setUserProperty(status, "user_status")

        val params = mutableMapOf<String, Any>("source" to source, "status" to status)
        // Unlike the install event, an empty referrer is left out here rather than replaced.
        if (referrer.isNotEmpty()) {
            params["referrer"] = referrer
        }
        purchaseInfo?.let {
            params["days_since_purchase"] = PreferenceUtils.daysSincePurchase(it)
        }

        premiumHelper.analytics.oneTimeEvents.track("First_app_open", emptyMap())
        events.log("App_open", params)
    }

    suspend fun runWithTimeout(
        loader: FullscreenAdLoader,
        activity: Activity,
        provider: String,
        params: FullscreenAdParams,
        callback: FullscreenAdCallback
    ) {
        try {
            loader.load(activity, provider, params)
            // Waits with no practical limit; the loader's pending ad, loading flag and load job
            // are reset whether or not an ad came back.
            val ad = loader.awaitAd(Long.MAX_VALUE)
            loader.pendingAd.value = null
            loader.isLoading.set(false)
            loader.loadJob?.cancel()
            loader.loadJob = null
            // A null ad fails with AdNotLoadedError and nothing is shown.
            if (ad == null) {
                callback.onFailed(AdNotLoadedError)
                return
            }
            // The delay can be cancelled, which leaves through the cancellation branch without
            // calling onFailed.
            delay(callback.showDelayMillis)
            loader.show(activity, ad, callback)
        } catch (e: CancellationException) {
            // Cancellation, including kotlinx timeout cancellations, is rethrown rather than
            // reported to the callback.
            throw e
        } catch (e: Exception) {
            // Any other exception, including from show, ends in onFailed; only TimeoutException maps to
            // InternalTimeoutError.
            val error = if (e is TimeoutException) {
                InternalTimeoutError
            } else {
                FullscreenAdNotReadyError(e.message)
            }
            callback.onFailed(error)
        }
    }
}
