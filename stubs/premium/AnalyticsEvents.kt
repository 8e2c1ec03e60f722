package premium

/** Stand-in for the premium-helper SDK's analytics (not served): events go nowhere. */
class AnalyticsEvents {
    val eventTracker = Tracker()

    class Tracker {
        var consentFormShown = false

        fun trackEvent(name: String, params: Map<String, Any?>) {
        }
    }
}
