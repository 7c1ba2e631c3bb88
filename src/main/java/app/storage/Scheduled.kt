package app.storage

import app.capture.Scan
import java.util.Date

/**
 * Equality and hashing cover both the scan and dueDate.
 */
data class Scheduled(
    override val scan: Scan,
    val dueDate: Date
) : ApiResolver()
