package scanevent

import app.scan4.Event

/**
 * An entry of the account's event feed as the scan center reads it: the feed's [Event], with its
 * review code read as a [ScanEventStatus] and its id as the event's index.
 */
typealias ScanEvent = Event

/** The review state of a scan event: none yet, or reviewed with one of the feed's codes. */
sealed class ScanEventStatus

/** reviewStatus 0: the event has no review. */
object UnreviewedScanStatus : ScanEventStatus()

/** reviewStatus 1 todo, 2 loading, 3 done or 4 processed, kept as [state]. */
data class ReviewedScanStatus(val state: Int) : ScanEventStatus()

/** Equal codes give equal statuses, so events group by their review code. */
val Event.status: ScanEventStatus
    get() = if (reviewStatus == 0) UnreviewedScanStatus else ReviewedScanStatus(reviewStatus)

/** The event's id in the backend feed. */
val Event.index: Int
    get() = id
