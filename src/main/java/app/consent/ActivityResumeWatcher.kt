/*
 * Bridges activity lifecycle callbacks to a coroutine: registered as a lifecycle listener, it
 * resumes a waiting continuation with the first activity that starts.
 */
package app.consent

import android.app.Activity
import kotlinx.coroutines.CancellableContinuation
import lifecycle.EmptyActivityLifecycleCallbacks
import kotlin.coroutines.resume

// Resumes the continuation with the first activity that starts.
class ActivityResumeWatcher(
    private val continuation: CancellableContinuation<Activity>,
    private val manager: ConsentManager
) : EmptyActivityLifecycleCallbacks() {
    override fun onActivityStarted(activity: Activity) {
        if (continuation.isActive) {
            // Unregistering first means later starts are ignored.
            manager.application.unregisterActivityLifecycleCallbacks(this)
            continuation.resume(activity)
        }
    }
}
