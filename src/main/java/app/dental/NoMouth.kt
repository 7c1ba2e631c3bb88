/*
 * A Position case carrying one DetectionOutput; data-class equality compares it.
 */
package app.dental

import app.util3.DetectionOutput

data class NoMouth(val mouthDetection: DetectionOutput) : Position()
