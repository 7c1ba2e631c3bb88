package keypoints

import app.dental.Tooth2
import vision.detect.PoseDetector

/**
 * The tooth keypoint model and the tooth numbers (FDI) of the upper arch, the lower arch and the
 * front teeth, set by the frame analyser.
 */
class KeypointAnalyzer {
    lateinit var model: PoseDetector
    var upperLabels: List<Int> = emptyList()
    var lowerLabels: List<Int> = emptyList()
    var frontLabels: List<Int> = emptyList()

    /** An arch counts as visible when at least two of its teeth were found. */
    fun hasArch(keypoints: List<Tooth2>, labels: List<Int>): Boolean =
        keypoints.count { labels.contains(it.name.toInt()) } >= 2
}
