package app.model

/**
 * An analytics event the review pages send to the scan's listener under its name (as
 * ReviewClickListener sends its skip: a RetryClickedEvent through ScanListener.onStateChanged).
 */
typealias TrackingEvent = app.dental.RetryClickedEvent
