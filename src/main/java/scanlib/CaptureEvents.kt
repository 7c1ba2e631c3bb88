package scanlib

import app.dental.ReviewItem
import app.util3.AnalyticsEvent

// The capture flow's events, as BaseScanPresenter.onStatusReceived tracks them under their names.

/** A scan step as the capture flow knows it. */
typealias CaptureStep = ReviewItem

/** An event of one capture step. */
abstract class CaptureStepEvent(private val step: String) : AnalyticsEvent() {
    fun stepName(): String = step
}

open class CaptureStartedEvent(step: String) : CaptureStepEvent(step) {
    override fun getName(): String = "capture_started"
}

open class CaptureCompletedEvent(step: String) : CaptureStepEvent(step) {
    override fun getName(): String = "capture_completed"
}

/** The last step is completed: the capture is finished and its uploads may start. */
class CaptureFinishedEvent(step: String) : CaptureCompletedEvent(step) {
    override fun getName(): String = "capture_finished"
}

class CaptureCancelledEvent(step: String) : CaptureStepEvent(step) {
    override fun getName(): String = "capture_cancelled"
}

/** A warning shown during a step (warning = what it says). */
class CaptureWarningEvent(step: String, val warning: String) : CaptureStepEvent(step) {
    override fun getName(): String = "capture_warning"
}

/** The user asked for the help page [target]. */
class OpenHelpEvent(val target: String) : AnalyticsEvent() {
    override fun getName(): String = "open_help"
}
