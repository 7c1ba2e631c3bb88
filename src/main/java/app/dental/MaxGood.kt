/*
 * Two nullable angulation readings are forwarded to ValueHolder, and min/max thresholds stay here.
 */
package app.dental

data class MaxGood(
	val angulationMD: Float?,
	val angulationMX: Float?,
	val angulationMinThreshold: Float,
	val angulationMaxThreshold: Float,
) : ValueHolder(
	angulationMD,
	angulationMX,
)
