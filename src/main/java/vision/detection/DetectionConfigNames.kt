package vision.detection

/** LabelViewModel's switch for the aligner detection (applyFlags' third flag). */
fun DetectionConfig.copy(isEnabled: Boolean) = copy(detectAlignerRequired = isEnabled)
