package app.dental

/**
 * thirdValue and fourthValue mirror the two confidences also passed to ValueHolder.
 */
data class WithAligner(
    val withConfidence: Float?,
    val withoutConfidence: Float?,
    val withThreshold: Float,
    val withoutThreshold: Float
) : ValueHolder(withConfidence, withoutConfidence) {
    override val thirdValue: Float? get() = withConfidence
    override val fourthValue: Float? get() = withoutConfidence
}
