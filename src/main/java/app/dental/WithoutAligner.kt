/*
 * Same shape as WithAligner; only the type tells the two apart, and the thresholds stay outside
 * ValueHolder.
 */
package app.dental

data class WithoutAligner(
    val withConfidence: Float?,
    val withoutConfidence: Float?,
    val withThreshold: Float,
    val withoutThreshold: Float
) : ValueHolder(withConfidence, withoutConfidence) {
    override fun getThirdValue(): Float? = withConfidence
    override fun getFourthValue(): Float? = withoutConfidence
}
