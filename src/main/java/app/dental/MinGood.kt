package app.dental

/**
 * Only the two nullable angulations go to ValueHolder; the thresholds stay here.
 */
data class MinGood(
	override val angulationMD: Float?,
	override val angulationMX: Float?,
	val angulationMinThreshold: Float,
	val angulationMaxThreshold: Float,
) : ValueHolder<Float?>(
	angulationMD,
	angulationMX,
)
