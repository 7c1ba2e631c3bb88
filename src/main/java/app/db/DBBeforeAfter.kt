package app.db

/**
 * Both dates are Long values and, like every URL, may be null.
 */
data class DBBeforeAfter(
    val beforeDate: Long?,
    val afterDate: Long?,
    val videoUrl: String?,
    val afterUrl: String?,
    val beforeUrl: String?
)
