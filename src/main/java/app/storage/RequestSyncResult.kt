package app.storage

/** Outcome of an additional-scan sync request (EventSyncRepository.requestSync, AdditionalScanCenterViewModel). */
enum class RequestSyncResult {
    MissingSerial,
    AlreadyUploaded,
    Synced,
}
