package app.settings

import state.ScanStateStore
import vision.detection.DetectionConfig

/** The scan session's detection settings as RgbaImageAnalyzer names its frame source. */
typealias BaseSetting = ScanStateStore

/** The detection switches each analysed frame runs with (FrameAnalyzer.analyze takes them last). */
fun ScanStateStore.isMirrored(): DetectionConfig = configState.value
