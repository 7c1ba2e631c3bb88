package app.scan5

import app.dental.DetectionData

/** The occlusion model LabelViewModel creates on first use: OcclusionChecker's rules. */
class StateModelProvider {
    fun classify(data: DetectionData): OcclusionStatus? = OcclusionChecker.classify(data)
}
