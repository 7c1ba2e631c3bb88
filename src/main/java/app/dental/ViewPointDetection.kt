/*
 * Pairs a detected ViewPoint with its inference time in milliseconds.
 */
package app.dental

data class ViewPointDetection(val viewPoint: ViewPoint, val inferenceTimeMs: Long)
