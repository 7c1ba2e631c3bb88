package app.scan.ui2

import app.ui.config.BaseConfig

/** The text a status view config shows (its title resource). */
val BaseConfig.textRes: Int?
    get() = titleRes

/**
 * Whether the preview follows the detector's results instead of running the camera on its own
 * (the fifth config flag; set only by the rounded mouth-shape configs).
 */
val BaseConfig.isTracking: Boolean
    get() = isHidden
