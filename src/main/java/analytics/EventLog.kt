package analytics

/**
 * The app's analytics tracker for the calls made outside any Kodein scope (logEvent). It is set
 * when the tracker is built; before that such events are not reported.
 */
object EventLog {
    @Volatile
    @JvmStatic
    var tracker: AnalyticsEventTracker? = null
}

/**
 * Reports event [action] of [category] to every analytics listener, with its [label] and the
 * [origin] screen that raised it.
 */
fun logEvent(category: String, action: String, label: String, origin: String) {
    val tracker = EventLog.tracker ?: return
    AnalyticsEventTracker.notifyEvent(
        tracker.listeners,
        action,
        mapOf<String, Any>("category" to category, "label" to label, "origin" to origin),
    )
}
