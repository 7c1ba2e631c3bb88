package photo

/**
 * As a data class, equality and hashing compare both title and subtitle.
 */
data class PhotoEvaluation(
    val title: String,
    val subtitle: String,
)
