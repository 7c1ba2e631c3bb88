package app.events

/**
 * The two pictures of a before/after comparison, each with its date.
 */
data class BeforeAfter(
    @JvmField val before: ComparisonPoint,
    @JvmField val after: ComparisonPoint,
)
