package calibration

/**
 * Calibration of the closed-jaw spacing: the last [HISTORY_SIZE] accepted frames' closed flags
 * (newest first), the accepted spacing samples, the number of accepted frames and, from the 15th
 * on, the baseline (mean of the samples).
 */
class SpacingCalibration {
    val closedHistory: ArrayDeque<Boolean> = ArrayDeque(List(HISTORY_SIZE) { false })
    val samples: MutableList<Float> = ArrayList()
    var frameCount: Int = 0
    var baseline: Float? = null

    companion object {
        const val HISTORY_SIZE = 30
    }
}
