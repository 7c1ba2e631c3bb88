package app.camera

import app.settings.BaseSetting
import vision.detection.DetectionConfig

/** The detection switches each analysed frame runs with (FrameAnalyzer.analyze takes them last). */
fun BaseSetting.isMirrored(): DetectionConfig = configState.value
