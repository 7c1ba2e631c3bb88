package app.storage

import java.util.Date

/**
 * Subclasses supply the Date through lastUpdateDate.
 */
abstract class TimestampSource {
    abstract val lastUpdateDate: Date?
}
