package app.dental

/**
 * The result of a frame check over a window of frames: TrueValue (met), FalseValue (failed) or
 * UnknownValue (neither), the Flags singletons under the name the label collector gives them.
 */
typealias TriState = Flags

/** The check was met: only TrueValue (Flags.isActive). */
fun Flags.isTrue(): Boolean = isActive()

/** The check failed: only FalseValue (Flags.isVisible). */
fun Flags.isFalse(): Boolean = isVisible()
