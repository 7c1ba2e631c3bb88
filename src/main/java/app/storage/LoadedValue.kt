package app.storage

/**
 * A value of the scan card's scan flow that holds its stored scan record (cachedFileFlow follows
 * that record's updates; any other value gives the card's no-record result).
 */
interface LoadedValue {
    fun record(): ScanRecord?
}

/** The stored id of a scan record: its scan's persistence id, null while the scan is not stored. */
val ScanRecord.id: Int?
    get() = scan.persistenceId
