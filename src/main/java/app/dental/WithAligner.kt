/*
 * ValueHolder built from the with and without confidences, which it also returns as third and
 * fourth values.
 */
package app.dental

data class WithAligner(
    val withConfidence: Float?,
    val withoutConfidence: Float?,
    val withThreshold: Float,
    val withoutThreshold: Float
) : ValueHolder(withConfidence, withoutConfidence) {
    override fun getThirdValue(): Float? = withConfidence
    override fun getFourthValue(): Float? = withoutConfidence
}
