/*
 * Pairs an event with the routing flag that flushQueue reads.
 */
package app.analytics

import event.AnalyticsEvent

data class QueuedEvent(
    val event: AnalyticsEvent,
    val withSession: Boolean,
)
