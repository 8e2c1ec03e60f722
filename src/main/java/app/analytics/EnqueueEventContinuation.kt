/*
 * Adds one event to the host's pending queue under its mutex, flushing at once if the host is
 * already initialized; otherwise the event waits for initialize.
 */
package app.analytics

import event.AnalyticsEvent
import kotlinx.coroutines.sync.withLock

class EnqueueEventContinuation(
    private val owner: AnalyticsHost,
    private val originalEvent: AnalyticsEvent,
    private val withSession: Boolean,
) {
    suspend fun enqueue() {
        owner.mutex.withLock {
            val queue = owner.pending as ArrayDeque<QueuedEvent>
            queue += QueuedEvent(originalEvent, withSession)
            if (owner.iconBackground) {
                owner.flushQueue()
            }
        }
    }
}
