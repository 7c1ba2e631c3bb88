package app.storage

/**
 * Status of an appointment sync (business.SyncResult, StatusLoadCoroutine); the sync names it by
 * position, from 1 for UP_TO_DATE.
 */
enum class SyncStatus {
    UP_TO_DATE,
    SYNC_REQUIRED,
    UPLOAD_REQUIRED,
    SYNC_FAILED,
    NO_SYNC_REQUIRED,
}
