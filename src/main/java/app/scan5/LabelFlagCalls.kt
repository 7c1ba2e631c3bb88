package app.scan5

import vision.detection.DetectionConfig

/**
 * The copy LabelViewModel.applyFlags makes for its third flag (isEnabled2): the aligner detection
 * switch of the config.
 */
fun DetectionConfig.copy(isEnabled: Boolean): DetectionConfig = copy(detectAlignerRequired = isEnabled)
