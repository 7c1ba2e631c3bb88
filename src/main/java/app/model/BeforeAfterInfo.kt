/*
 * Groups two required dates, the URL for each, and a video URL.
 */
package app.model

import java.util.Date

data class BeforeAfterInfo(
    val beforeDate: Date,
    val afterDate: Date,
    val beforeUrl: String,
    val afterUrl: String,
    val videoUrl: String,
)
