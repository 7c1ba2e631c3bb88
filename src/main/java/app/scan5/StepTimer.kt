package app.scan5

/**
 * Times the capture of a scan step: when the current capture started, and the durations (ms)
 * measured since the step's total was last taken.
 */
class StepTimer {
    var captureTimestamp: Long? = null
    val durationQueue = ArrayList<Long>()
}
