package app.util3

/*
 * The scan screens hand their events on as AnalyticsEvents (ResultCallback.onStatusReceived reads
 * the event's name); the scan flow names that type ScanEvent and ScanFeedback.
 */
typealias ScanEvent = AnalyticsEvent
typealias ScanFeedback = AnalyticsEvent
