/*
 * Record of nullable Long before and after dates, plus nullable video, before and after URLs.
 */
package app.db

data class DBBeforeAfter(
    @JvmField val beforeDate: Long?,
    @JvmField val afterDate: Long?,
    @JvmField val videoUrl: String?,
    @JvmField val afterUrl: String?,
    @JvmField val beforeUrl: String?
)
