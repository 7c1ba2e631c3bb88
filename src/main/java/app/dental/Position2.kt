/*
 * Holds eight keypoints as nullable x/y pairs. It forwards all sixteen values to the ScanMeasures
 * constructor in the same order, kp1x, kp1y through kp8x, kp8y, so each pair keeps its position.
 */
package app.dental

data class Position2(
    val kp1x: Float?,
    val kp1y: Float?,
    val kp2x: Float?,
    val kp2y: Float?,
    val kp3x: Float?,
    val kp3y: Float?,
    val kp4x: Float?,
    val kp4y: Float?,
    val kp5x: Float?,
    val kp5y: Float?,
    val kp6x: Float?,
    val kp6y: Float?,
    val kp7x: Float?,
    val kp7y: Float?,
    val kp8x: Float?,
    val kp8y: Float?
    )
    : ScanMeasures(
        kp1x, kp1y, kp2x, kp2y, kp3x, kp3y, kp4x, kp4y,
        kp5x, kp5y, kp6x, kp6y, kp7x, kp7y, kp8x, kp8y
    ) {
    /**
     * Prints under the name Position rather than Position2, with the fields in constructor order.
     */
    override fun toString(): String =
        "Position(kp1x=$kp1x, kp1y=$kp1y, kp2x=$kp2x, kp2y=$kp2y, kp3x=$kp3x, kp3y=$kp3y, " +
            "kp4x=$kp4x, kp4y=$kp4y, kp5x=$kp5x, kp5y=$kp5y, kp6x=$kp6x, kp6y=$kp6y, " +
            "kp7x=$kp7x, kp7y=$kp7y, kp8x=$kp8x, kp8y=$kp8y)"
}
